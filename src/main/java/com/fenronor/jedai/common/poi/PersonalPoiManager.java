/*
 * Declares read access to the user's personal POIs, meaning home and work, plus checks of how near
 * a location is to them.
 */
package com.fenronor.jedai.common.poi;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The user's personal POIs: home and work places.
 */
public interface PersonalPoiManager {
    /**
     * Every method marked Nullable may return null, so callers must handle both null and an empty
     * list.
     */
    @Nullable
    List<Poi> getPersonalPoiList(@NonNull String selection, @NonNull String[] selectionArgs,
                                 @Nullable String sortOrder, @Nullable String limit);

    @Nullable
    List<Poi> getHomePois();

    @Nullable
    Poi getHome();

    @Nullable
    List<Poi> getWorkPois();

    @Nullable
    List<Location> getWorkLocations();

    @Nullable
    Poi getPrimaryWorkPoi();

    /**
     * The radius is an int here, unlike the double radii of the geofence types; this interface
     * does not fix its unit.
     */
    boolean isNearHome(int radius, @NonNull Location location);

    boolean isNearAnyOffice(int radius, @NonNull Location location);

    String getHomeCountry();
}
