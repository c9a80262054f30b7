package com.fenronor.jedai.core.internal;

/**
 * Built by {@link GeofenceConfiguratorFactory} (its only user); no caller uses a member of it.
 */
public class GeofenceConfigurator {
    private final InternalSettings internalSettings;

    public GeofenceConfigurator(InternalSettings internalSettings) {
        this.internalSettings = internalSettings;
    }
}
