/*
 * Checks for a regular file and creates a file's parent folders, treating a null or empty path as
 * failure.
 */
package com.garbefen.liuhuoxing.tencent.liteav.videorecord.common.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    public static boolean isFileExist(String filePath) {
        if (filePath == null || filePath.length() == 0) {
            return false;
        }
        File file = new File(filePath);
        return file.exists() && file.isFile();
    }

    /**
     * Creates the folders above filePath (the file itself is not created).
     */
    public static boolean makeDirs(String filePath) {
        if (filePath == null || filePath.length() == 0) {
            return false;
        }
        File folder = new File(filePath).getParentFile();
        // True when the parent already is a directory or mkdirs made it; a bare name such as
        // "a.mp4" has no parent and gives false.
        return folder != null && (folder.exists() && folder.isDirectory() || folder.mkdirs());
    }
}
