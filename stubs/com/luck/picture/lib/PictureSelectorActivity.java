// Stand-in for PictureSelector's picker screen: lists the image/video files found through MediaStore and under the external storage folder by name; a tap returns that file as the result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "picture_mime_type";
    private static final int MAX_DEPTH = 8;

    private final List<LocalMedia> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofAll());
        Map<String, String> found = new LinkedHashMap<>();
        if (type != PictureMimeType.ofVideo()) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type, found);
        }
        if (type != PictureMimeType.ofImage()) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, type, found);
        }
        // This stub also walks external storage by file name, skipping dot-named entries and
        // stopping below MAX_DEPTH folders, as well as querying MediaStore. PictureSelector's own
        // picker loads its list from MediaStore.
        scan(Environment.getExternalStorageDirectory(), type, found, 0);

        List<String> names = new ArrayList<>();
        for (Map.Entry<String, String> e : found.entrySet()) {
            LocalMedia m = new LocalMedia();
            m.setPath(e.getKey());
            // The compress path is just the original path. PictureSelector writes a compressed
            // copy's path here when compress(true) is set, and this stub ignores that option.
            m.setCompressPath(e.getKey());
            m.setPictureType(e.getValue());
            items.add(m);
            names.add(new File(e.getKey()).getName());
        }

        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(type == PictureMimeType.ofImage() ? "选择图片" : type == PictureMimeType.ofVideo() ? "选择视频" : "选择图片或视频");
        title.setTextSize(18);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        TextView empty = new TextView(this);
        empty.setText("没有找到文件");
        empty.setPadding(pad, pad, pad, pad);
        root.addView(empty);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setEmptyView(empty);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A single tap returns exactly one file. PictureSelector's picker lets the user
                // select several and confirm.
                ArrayList<LocalMedia> chosen = new ArrayList<>();
                chosen.add(items.get(position));
                Intent data = new Intent();
                data.putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void query(Uri uri, int type, Map<String, String> found) {
        Cursor c = null;
        try {
            c = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE},
                    null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                String mime = c.getString(1);
                if (mime == null && path != null) mime = mimeOf(path);
                if (path != null && !found.containsKey(path) && matches(type, mime) && new File(path).isFile()) {
                    found.put(path, mime);
                }
            }
        } catch (Exception e) {
            // no media provider or no permission: the folder scan still runs
        } finally {
            if (c != null) c.close();
        }
    }

    private static void scan(File dir, int type, Map<String, String> found, int depth) {
        File[] files = dir == null || depth > MAX_DEPTH ? null : dir.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            if (f.getName().startsWith(".")) continue;
            if (f.isDirectory()) {
                scan(f, type, found, depth + 1);
            } else {
                String mime = mimeOf(f.getName());
                String path = f.getAbsolutePath();
                if (matches(type, mime) && !found.containsKey(path)) found.put(path, mime);
            }
        }
    }

    private static boolean matches(int type, String mime) {
        if (mime == null) return false;
        boolean image = mime.startsWith("image/");
        boolean video = mime.startsWith("video/");
        if (type == PictureMimeType.ofImage()) return image;
        if (type == PictureMimeType.ofVideo()) return video;
        return image || video;
    }

    private static String mimeOf(String name) {
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
        switch (ext) {
            case "jpg":
            case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "bmp": return "image/bmp";
            case "mp4": return "video/mp4";
            case "3gp": return "video/3gpp";
            case "webm": return "video/webm";
            case "mkv": return "video/x-matroska";
            case "mov": return "video/quicktime";
            case "avi": return "video/avi";
            default: return null;
        }
    }
}
