/*
 * Returns a fixed 500 by 359 width-height pair for any non-empty image URL without reading the
 * image, and null for a null or empty URL.
 */
package com.garbefen.liuhuoxing.utils;

import com.braravex.common.commonutil.StrUtil;

public class ImgSizeUtils {
	/**
	 * 
	 * 获取图片的宽高（固定值）
	 * @param imgUrl 图片的地址
	 * 
	 */
	public static Double[] getSize(String imgUrl) {
		if (StrUtil.isNotEmpty(imgUrl)) {
			try {
				return new Double[]{500d, 359d};
			} catch (Exception e) {
				e.printStackTrace();
				return new Double[]{500d, 359d};
			}
		} else {
			return null;
		}
	}

}
