package com.fenronor.jedai.core.internal;

/**
 * The listener handed to the {@link BackgroundHandlerDispatcher} by its factory. No caller uses a member of it.
 */
public interface EventListener {
}
