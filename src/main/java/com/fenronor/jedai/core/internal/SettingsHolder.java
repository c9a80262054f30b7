package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the config given to the SDK's setup: the default marker or a config JSON.
 */
@Singleton
public final class SettingsHolder {
    public volatile String configPath;

    @Inject
    public SettingsHolder() {
    }
}
