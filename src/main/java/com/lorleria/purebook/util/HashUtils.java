package com.lorleria.purebook.util;

/**
 * Hex digests of strings.
 */
public class HashUtils {

    /** The MD5 of the UTF-8 bytes of s, as lower-case hex. */
    public static String md5ToString(String s) {
        return RequestSigner.sign(s);
    }

    /** The key a piece of text is stored under. */
    public static String hashString(String s) {
        return md5ToString(s);
    }
}
