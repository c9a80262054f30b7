package com.fenronor.jedai.core.internal;

/**
 * The category a record is stored under.
 */
public final class RecordCategory {

    public final String value;

    public RecordCategory(String value) {
        this.value = value;
    }
}
