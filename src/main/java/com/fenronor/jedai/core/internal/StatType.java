package com.fenronor.jedai.core.internal;

/**
 * The kind of a statistics record of a day: its quality values or its counts.
 */
public enum StatType implements RecordSize {
    QUALITY,
    COUNT
}
