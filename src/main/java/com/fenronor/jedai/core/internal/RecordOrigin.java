package com.fenronor.jedai.core.internal;

/**
 * Records read from stored rows.
 */
public enum RecordOrigin implements RecordSize {
    STORED
}
