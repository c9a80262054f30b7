package com.fenronor.jedai.common.stats;

import java.util.Locale;

/**
 * The kind of value a statistic holds.
 */
public enum DataType {
    STRING,
    INTEGER,
    DECIMAL;

    /** The name of this kind of value as used in statistics queries. */
    public String getValue() {
        return name().toLowerCase(Locale.ROOT);
    }
}
