package com.lorleria.purebook.util;

/**
 * Stands where the code decodes its hidden strings. By the owner's rule no decoder is written:
 * the input is handed back unchanged.
 */
public class Codecs {
    public static String decodeBase64(String s) {
        return s;
    }
}
