package com.fenronor.jedai.core.internal;

/** What {@link CoreModule} binds to {@link GcSource}; no file of the SDK calls a member of it. */
public interface GcSink {
}
