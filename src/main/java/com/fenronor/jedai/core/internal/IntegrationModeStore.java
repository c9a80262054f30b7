package com.fenronor.jedai.core.internal;

/**
 * Process-wide switch for the integration mode that the dev tools turn on and off.
 */
public final class IntegrationModeStore {
    private static IntegrationModeStore instance;

    public volatile boolean integrationMode;

    private IntegrationModeStore() {
    }

    public static synchronized IntegrationModeStore getInstance() {
        if (instance == null) {
            instance = new IntegrationModeStore();
        }
        return instance;
    }

    public boolean isIntegrationMode() {
        return integrationMode;
    }
}
