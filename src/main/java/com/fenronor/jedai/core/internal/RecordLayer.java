package com.fenronor.jedai.core.internal;

/**
 * The layer a segment record was read from.
 */
public enum RecordLayer implements RecordSize {
    PRIMARY,
    SECONDARY,
    DEVICE
}
