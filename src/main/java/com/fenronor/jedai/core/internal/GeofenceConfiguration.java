package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

/**
 * Injected into {@link GeofencePlaces} by {@link GeofencePlacesFactory} (its only user); no caller uses a member of it.
 */
public class GeofenceConfiguration {
    @Inject
    public GeofenceConfiguration() {
    }
}
