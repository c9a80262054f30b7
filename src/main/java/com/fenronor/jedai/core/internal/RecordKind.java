package com.fenronor.jedai.core.internal;

/**
 * The kind a record is stored under.
 */
public final class RecordKind {

    public final int value;

    public RecordKind(int value) {
        this.value = value;
    }
}
