package com.fenronor.jedai.core.internal;

/**
 * What {@link FileModule#provideFileRecord} binds to {@link FileInput}; no file of the SDK calls a member of it.
 */
public interface FileRecord {
}
