package com.fenronor.jedai.core.internal;

import android.util.Base64;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;

/**
 * Turns a name into an identifier that can also serve as a file name (URL-safe Base64 of its UTF-8 bytes).
 */
public final class StringEncoder {

    private StringEncoder() {
    }

    @Nullable
    public static String encode(@Nullable String name) {
        if (name == null) {
            return null;
        }
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
