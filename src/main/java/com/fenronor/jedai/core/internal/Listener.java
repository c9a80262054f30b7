package com.fenronor.jedai.core.internal;

/**
 * What {@link ListenerModule#createListener} binds to {@link ListenerDependency}; no file of the SDK calls a member of it.
 */
public interface Listener {
}
