package com.fenronor.jedai.core.internal;

/**
 * The dispatcher that {@link ProfilesModule} provides; it provides the {@link BackgroundHandlerDispatcher}
 * as it. No caller uses a member of it.
 */
public interface MainHandlerDispatcher {
}
