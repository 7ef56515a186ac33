/*
 * Turns a string into its lower-case hex MD5 digest.
 */
package com.selralia.kd.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要.
 */
public class MD5Util {

    /**
     * The 32-character lower-case hex MD5 of the text's UTF-8 bytes.
     */
    public static String Bit32(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder builder = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff turns a signed byte such as -1 into 255, so %02x prints "ff"; zero
            // padding keeps 5 as "05", which makes 32 characters.
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
