package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Where the activity tracker looks up the stored location at which an activity started.
 */
@Singleton
public class LocationCache {

    final LocationDao store;

    @Inject
    public LocationCache(LocationDao store) {
        this.store = store;
    }
}
