package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Routes of the area: publishing: upload signatures, uploads, v2/note/publish.
 * A signature (upload/sign for pictures, v2/upload/video_sign for videos) is kept in "upload_signs" {sign, uid, tp};
 * the upload itself (cos/upload, what the COS and TXUGC stand-ins send: raw bytes, query appid, bucket, path, sign)
 * must carry one, and stores the file in the file store (FileRoutes). A publish makes a note in "notes".
 */
class PublishRoutes {
    static final int MAX_BYTES = 20 * 1024 * 1024;

    static void register(Backend b) {
        // UploadSignResBean {name, appid, bucket, sign, dst_path}: where and under which name a picture goes.
        b.route("upload/sign", req -> {
            String uid = Store.str(req.needUser(), "uid"), tp = req.param("tp", "pic");
            if (!tp.equals("pic")) throw ApiError.bad("tp 有误");
            JsonObject out = new JsonObject();
            out.addProperty("name", uid + "_" + System.currentTimeMillis());
            out.addProperty("appid", "1250000000");
            out.addProperty("bucket", "liuhuoxing");
            out.addProperty("sign", sign(req, uid, tp));
            out.addProperty("dst_path", "/pic/" + uid);
            return out;
        });
        // ResSign {sign}: the signature for a video and its cover.
        b.route("v2/upload/video_sign", req -> {
            JsonObject out = new JsonObject();
            out.addProperty("sign", sign(req, Store.str(req.needUser(), "uid"), "video"));
            return out;
        });
        // PutObjectResult fields {access_url, resource_path, url, source_url} of the stored file.
        b.route("cos/upload", req -> {
            JsonObject s = req.store().find("upload_signs", "sign", req.need("sign"));
            if (s == null) throw new ApiError(403, "签名无效");
            if (req.raw.length == 0) throw ApiError.bad("文件为空");
            if (req.raw.length > MAX_BYTES) throw ApiError.bad("文件超过 20MB");
            String path = req.need("path"), name = path.substring(path.lastIndexOf('/') + 1);
            String file = FileRoutes.save(req.backend, Store.str(s, "uid") + "_" + name, req.raw);
            JsonObject out = new JsonObject();
            out.addProperty("resource_path", "/" + req.param("appid", "") + "/" + req.param("bucket", "") + path);
            out.addProperty("access_url", file);
            out.addProperty("url", file);
            out.addProperty("source_url", file);
            return out;
        });
        // ResNote {note_id}: type "1" video / "0" image, content = title, links = the file, channel = category id,
        // is_secret "0" public / "1" private, location "lng,lat", address, wh "w,h" of the cover.
        b.route("v2/note/publish", req -> {
            String uid = Store.str(req.needUser(), "uid"), type = req.need("type"), secret = req.param("is_secret", "0");
            if (!type.matches("[01]")) throw ApiError.bad("type 有误");
            if (!secret.matches("[01]")) throw ApiError.bad("is_secret 有误");
            String links = stored(req, req.need("links")), cover = stored(req, req.param("cover", links));
            String channel = req.param("channel", "");
            JsonObject c = channel.isEmpty() ? null : req.store().find("channels", "id", channel);
            if (!channel.isEmpty() && c == null) throw ApiError.bad("频道不存在");
            String content = req.param("content", "");
            if (content.length() > 55) throw ApiError.bad("最长可输入55个字符");
            JsonObject n = new JsonObject();
            n.addProperty("id", req.store().nextId("notes"));
            n.addProperty("uid", uid);
            n.addProperty("note_tp", type);
            n.addProperty("tp", type);
            n.addProperty("title", content);
            n.addProperty("cover", cover);
            JsonArray l = new JsonArray();
            l.add(links);
            n.add("links", l);
            n.addProperty("wh", req.param("wh", ""));
            n.addProperty("category_id", channel);
            n.addProperty("category_name", c == null ? "" : Store.str(c, "title"));
            n.addProperty("tags", "");
            n.addProperty("location", req.param("location", ""));
            n.addProperty("address", req.param("address", ""));
            n.addProperty("is_secret", secret);
            n.addProperty("is_top", "0");
            for (String k : new String[]{"praise", "collect", "comment", "share", "play_count", "view", "cash", "daiyan_status", "daiyan_mmc_give"})
                n.addProperty(k, "0");
            n.addProperty("ctime", FollowRoutes.now("yyyy-MM-dd HH:mm"));
            req.store().add("notes", n);
            JsonObject out = new JsonObject();
            out.addProperty("note_id", Store.str(n, "id"));
            return out;
        });
    }

    private static String sign(Req req, String uid, String tp) {
        JsonObject s = new JsonObject();
        s.addProperty("sign", UUID.randomUUID().toString().replace("-", ""));
        s.addProperty("uid", uid);
        s.addProperty("tp", tp);
        req.store().add("upload_signs", s);
        return Store.str(s, "sign");
    }

    /** A URL of a file this server stores, as its relative path ("files/..."); anything else is refused. */
    private static String stored(Req req, String url) throws ApiError {
        String path = url.startsWith(req.backend.url()) ? url.substring(req.backend.url().length()) : url;
        if (!path.startsWith("files/up/") || !req.backend.uploads.containsKey(path.substring("files/".length())))
            throw ApiError.bad("文件未上传");
        return path;
    }
}
