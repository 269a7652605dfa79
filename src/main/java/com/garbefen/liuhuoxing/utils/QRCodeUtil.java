/*
 * Turns a string into an ARGB bitmap of a QR code. ZXing's QRCodeWriter encodes the text into a
 * bit matrix of exactly the requested size, and each set cell becomes an opaque black pixel and
 * each clear cell an opaque white one. An optional logo is then scaled into a centred box. Invalid
 * input or an encoding failure returns null instead of throwing.
 */
package com.garbefen.liuhuoxing.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码: draws content as a black-on-white QR code of the given size, with the logo (if any) in the middle.
 * High error correction keeps the code readable under a logo of a fifth of its side.
 */
public class QRCodeUtil {
    public static Bitmap createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm) {
        // Empty content or a non-positive size returns null before any encoding, so every caller
        // must handle null.
        if (content == null || content.isEmpty() || widthPix <= 0 || heightPix <= 0) return null;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A margin of 1 keeps the quiet zone to one module, so more of the bitmap goes to the
            // code itself.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++)
                for (int x = 0; x < widthPix; x++)
                    pixels[y * widthPix + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logoBm != null) {
                // The logo box is a fifth of each side and centred; for 500x500 it is 100x100 at
                // (200,200). With a null source rect, the whole logo is stretched to that box
                // regardless of its own ratio.
                int w = widthPix / 5, h = heightPix / 5, left = (widthPix - w) / 2, top = (heightPix - h) / 2;
                new Canvas(bitmap).drawBitmap(logoBm, null, new Rect(left, top, left + w, top + h), null);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
