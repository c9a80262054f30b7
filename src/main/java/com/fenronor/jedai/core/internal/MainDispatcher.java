package com.fenronor.jedai.core.internal;

/**
 * The dispatcher handed to {@link ServiceStarter}; {@link ProfileConfigurator} provides the
 * {@link BackgroundDispatcher} as it. No caller uses a member of it.
 */
public interface MainDispatcher {
}
