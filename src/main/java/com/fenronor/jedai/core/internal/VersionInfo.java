package com.fenronor.jedai.core.internal;

/**
 * The kind of the trip records.
 */
public enum VersionInfo implements RecordSize {
    VERSION_NAME
}
