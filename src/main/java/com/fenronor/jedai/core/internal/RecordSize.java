package com.fenronor.jedai.core.internal;

/**
 * The kind of a {@link RecordKey}: where its record was read from.
 */
public interface RecordSize {
}
