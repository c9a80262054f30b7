package com.fenronor.jedai.core.internal;

/**
 * What {@link IntegerStats#provideStringStats} binds to {@link MicrosegmentGroups}; no file of the SDK calls a
 * member of it.
 */
public interface StringStats {
}
