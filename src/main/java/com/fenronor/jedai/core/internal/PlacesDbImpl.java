package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The {@link PlacesDb} that {@link ServiceModule} provides; no caller uses a member of it.
 */
@Singleton
public class PlacesDbImpl implements PlacesDb {
    @Inject
    public PlacesDbImpl() {
    }
}
