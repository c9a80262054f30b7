package com.fenronor.jedai.core.internal;

import android.content.Context;

/**
 * The preference store of the trip session, which {@link ServiceModule} builds and hands to
 * {@link TripLocationTracker}; it keeps the session's state in the preferences of {@link PreferenceStore}.
 */
public class ClusteredTripsStore extends PreferenceStore {
    public ClusteredTripsStore(Context context, SharedPreferencesFactoryImpl preferencesProvider, LocationDao locationDao) {
        super(context, preferencesProvider);
    }
}
