package com.fenronor.jedai.core.internal;

import androidx.annotation.Nullable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class PathProvider {
    private final SettingsHolder settings;

    @Inject
    public PathProvider(SettingsHolder settings) {
        this.settings = settings;
    }

    /**
     * @return the config JSON given at setup, or null when none was given
     */
    @Nullable
    public String getPath() {
        return settings.configPath;
    }
}
