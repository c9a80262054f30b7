package com.fenronor.jedai.core.internal;

/** What {@link ConfigStoreModule#provideDistance} binds to {@link DistanceSourceImpl}; no file of the SDK calls a member of it. */
public interface DistanceSource {
}
