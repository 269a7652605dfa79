/*
 * Answers "files/" paths from in-memory uploads, else from DIR, rejecting names that normalize
 * outside it; content type comes from leading bytes or an ".mp4" ending.
 */
package backend;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

/** The file store: serves uploaded files and the seed's files (stubs/backend/files) under "files/". */
class FileRoutes {
    static final String DIR = System.getProperty("backend.files", "stubs/backend/files");
    static void register(Backend b) {
        b.route("files/", req -> {
            String name = req.path.substring("files/".length());
            byte[] data = req.backend.uploads.get(name);
            if (data == null) {
                Path file = Paths.get(DIR).resolve(name).normalize();
                if (!file.startsWith(Paths.get(DIR)) || !Files.isRegularFile(file))
                    throw new ApiError(404, "文件不存在: " + name);
                try {
                    data = Files.readAllBytes(file);
                } catch (IOException e) {
                    throw new ApiError(500, "读取失败: " + name);
                }
            }
            return new Backend.Raw(type(name, data), data);
        });
    }

    /** Stores an uploaded file and answers its relative path ("files/up/N-name"). */
    static String save(Backend b, String name, byte[] data) {
        Map<String, byte[]> files = b.uploads;
        String key = "up/" + (files.size() + 1) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, data);
        return "files/" + key;
    }

    private static String type(String name, byte[] data) {
        if (data.length > 4 && (data[0] & 0xff) == 0x89 && data[1] == 'P') return "image/png";
        if (data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) return "image/jpeg";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }
}
