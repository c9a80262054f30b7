package com.fenronor.jedai.core.internal;

/**
 * The kind of the activity records.
 */
public enum SourceType implements RecordSize {
    ALGORITHM_VERSION
}
