package com.fenronor.jedai.core.internal;

/**
 * What {@link SpliteratorMapper#map} binds to {@link Source}; no file of the SDK calls a member of it.
 */
public interface Result {
}
