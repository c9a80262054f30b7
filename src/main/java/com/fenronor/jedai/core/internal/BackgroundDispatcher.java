package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The dispatcher that {@link ProfileConfigurator} provides as the {@link MainDispatcher}.
 */
@Singleton
public class BackgroundDispatcher implements MainDispatcher {
    @Inject
    public BackgroundDispatcher() {
    }
}
