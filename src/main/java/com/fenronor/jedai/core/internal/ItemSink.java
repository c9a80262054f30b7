package com.fenronor.jedai.core.internal;

/** What {@link CoreModule} binds to {@link ItemSource}; no file of the SDK calls a member of it. */
public interface ItemSink {
}
