package com.lorleria.purebook.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * This project's own request protocol, shared with the stand-in server: values are signed with a
 * lower-case hex MD5, and chapter text travels as the hex of its UTF-8 bytes.
 */
public final class RequestSigner {
    private RequestSigner() {
    }

    /** The password as sent at login: hex MD5 of its UTF-8 bytes. */
    public static String sign(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "id.seconds.sign(token.id.seconds)": carries the id and proves the token. */
    public static String signWithTimestamp(String token, String id) {
        String prefix = id + "." + System.currentTimeMillis() / 1000;
        return prefix + "." + sign(token + "." + prefix);
    }

    /** Chapter text from the hex of its UTF-8 bytes (null stays null). */
    public static String decrypt(String content) {
        if (content == null) {
            return null;
        }
        byte[] bytes = new byte[content.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(content.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
