package com.fenronor.jedai.core.internal;

/**
 * The kind of the records {@link RecordLoader} reads: one instance, compared by identity like the other kinds.
 */
public final class RecordDefaults implements RecordSize {

    static final RecordDefaults recordType = new RecordDefaults();

    private RecordDefaults() {
    }
}
