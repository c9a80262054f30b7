package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

/**
 * The ends of a stored range that {@link DbHelper} marks on the rows of a {@link Link}: {@link #value} is what the
 * range statements write and compare. The values are hidden.
 */
public enum Side {
    START(0),
    END(1);

    @NonNull
    public final String value;

    Side(int id) {
        this.value = hiddenValue(id);
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    private static String hiddenValue(int id) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
