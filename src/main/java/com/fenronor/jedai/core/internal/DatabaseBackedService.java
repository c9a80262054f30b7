package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

/**
 * Built by {@link DatabaseBackedServiceFactory} (its only user) from the services it is given; no caller uses a
 * member of it.
 */
public class DatabaseBackedService {
    private final JedAIDatabaseHelper databaseHelper;
    private final LocationDao locationDao;

    public DatabaseBackedService(JedAIDatabaseHelper databaseHelper, LocationDao locationDao) {
        this.databaseHelper = databaseHelper;
        this.locationDao = locationDao;
    }
}
