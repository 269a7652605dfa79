// Stand-in for the Geetest OnePass SDK's CuCryptoUtils (China Unicom gateway payloads): AES under the cukey.
package com.geetest.onepass;

public class CuCryptoUtils {
    public static String encryptCuParams(String text, String cukey) throws Exception {
        String out = AesUtils.encryptAes(text, cukey);
        if (out.isEmpty()) throw new Exception("CU encrypt failed");
        return out;
    }

    public static String decryptCuParams(String data, String cukey) throws Exception {
        String out = AesUtils.decryptAes(data, cukey);
        if (out.isEmpty()) throw new Exception("CU decrypt failed");
        return out;
    }
}
