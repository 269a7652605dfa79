/*
 * Declares an empty class with no fields or methods.
 */
package com.garbefen.liuhuoxing.utils;

public class ImageViewUtils {
}
