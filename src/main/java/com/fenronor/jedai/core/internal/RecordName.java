package com.fenronor.jedai.core.internal;

/**
 * The name a record is stored under.
 */
public final class RecordName {

    public final String value;

    public RecordName(String value) {
        this.value = value;
    }
}
