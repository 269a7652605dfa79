/*
 * Reports file sizes in bytes or as a short readable string. Both size readers take
 * FileInputStream.available(), which for a regular file is its byte count. A path that does not
 * exist is created as an empty file and reported as 0. formatFileSize picks B, K, M or G by powers
 * of 1024.
 */
package com.garbefen.liuhuoxing.utils;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

public class FileUtil {
	public static long getFileSize(String sdPath) throws Exception {
		long size = 0;
		File file = new File(sdPath);
		if (file.exists()) {
			FileInputStream mFIS = new FileInputStream(file);
			try {
		    size = mFIS.available();
			} finally {
				mFIS.close();
			}
		} else {
			// createNewFile can throw, for example when the parent directory is missing; the
			// exception reaches the caller.
			file.createNewFile();
		}
		return size;
	}

	public static String getFileSizeStr(String sdPath) throws Exception {
		long size = 0;
		File file = new File(sdPath);
		if (file.exists()) {
			FileInputStream mFIS = new FileInputStream(file);
			try {
			size = mFIS.available();
			} finally {
				mFIS.close();
			}
		} else {
			file.createNewFile();
		}
		return formatFileSize(size);
	}

	public static String formatFileSize(long fSize){
    	String FileSizeString;
    	// "#.00" always shows two decimals but drops a leading zero. So 1536 gives "1.50K", 512
    	// gives "512.00B" and 0 gives ".00B".
    	DecimalFormat df = new DecimalFormat("#.00");
    	if (fSize < 1024) {
    	    FileSizeString = df.format((double) fSize) + "B";
    	} else if (fSize < 1024 * 1024) {
    	    FileSizeString = df.format((double) fSize / 1024) + "K";
	    } else if(fSize < 1024 * 1024 * 1024){
				FileSizeString = df.format((double) fSize / (1024 * 1024)) + "M";
			}else{
				FileSizeString = df.format((double) fSize / (1024 * 1024 * 1024)) + "G";
			}
		return FileSizeString;
	}
}
