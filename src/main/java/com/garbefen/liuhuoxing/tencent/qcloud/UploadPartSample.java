/*
 * Declares an empty public class with no fields or methods.
 */
package com.garbefen.liuhuoxing.tencent.qcloud;

public class UploadPartSample {
}
