/*
 * Gives a fixed 64-character lower-case hex SHA-256 digest of a text, so two contents can be
 * compared by their hashes.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hash of a file's content, to tell whether it changed.
 */
public final class ContentHash {

    private ContentHash() {
    }

    /**
     * SHA-256 of the UTF-8 text, in lower-case hex.
     */
    @NonNull
    public static String of(@NonNull String content) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] hash = digest.digest(content.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Each byte gives two hex digits, high nibble first; the 0xf mask drops the sign
            // extension of negative bytes, so 0xA3 (-93) gives "a" then "3".
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
