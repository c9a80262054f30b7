package com.fenronor.jedai.core.internal;

/**
 * Records read from the database.
 */
public enum RecordSource implements RecordSize {
    DATABASE
}
