/*
 * Returns the lowercase hex SHA-256 of the string's bytes in the platform default charset; null,
 * empty input or a missing algorithm gives "".
 */
package com.garbefen.liuhuoxing.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha {

    public static String sha(String str) {
        String reStr = "";
        if (TextUtils.isEmpty(str)) {
            return reStr;
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("sha-256");
            byte[] bytes = md5.digest(str.getBytes());

            for (byte b : bytes) {
                // The mask turns the signed byte into 0–255, and a lone digit is padded, e.g. 10 →
                // "a" → "0a", so each byte gives exactly two characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                reStr += temp;
            }
            return reStr;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}
