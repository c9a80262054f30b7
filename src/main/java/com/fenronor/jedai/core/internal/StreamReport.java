/*
 * Supplies geofence places built from the user's personal POIs: primary work and home, each
 * included only if the config's place types ask for it. Every lookup re-reads both POIs from the
 * PersonalPoiManager, so results track that manager's current state. Start and stop do nothing
 * here.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.GeofencePoint;
import com.fenronor.jedai.common.geofence.placeprovider.personalgeofence.PersonalPlaceProviderConfig;
import com.fenronor.jedai.common.geofence.placeprovider.personalgeofence.PersonalPlaceType;
import com.fenronor.jedai.common.poi.PersonalPoiManager;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class StreamReport extends BasePlaceProvider<PersonalPlaceProviderConfig> {

    private final PersonalPoiManager poiManager;

    public StreamReport(@NonNull final PersonalPlaceProviderConfig config, final PersonalPoiManager poiManager) {
        super(config);
        this.poiManager = poiManager;
    }

    @CallSuper
    @Override
    public final void onStart() {
    }

    @CallSuper
    @Override
    public final void onStop() {
    }

    @Override
    @NonNull
    public final List<GeofencePlace> getPlaces(@NonNull final Location location) {
        // The location is ignored, so the same personal places are returned wherever the device
        // is.
        return getPersonalPlaces();
    }

    @Override
    @NonNull
    public final List<GeofencePlace> getPlacesInArea(@NonNull final Point topLeft,
                                                     @NonNull final Point bottomRight) {
        final List<GeofencePlace> places = new ArrayList<>();
        for (final GeofencePlace geofence : getPersonalPlaces()) {
            // Keeps only the places whose position falls inside the rectangle set by the two
            // corner points.
            if (LocationCluster.isPlaceInRectangle(topLeft, bottomRight, geofence)) {
                places.add(geofence);
            }
        }
        return places;
    }

    private List<GeofencePlace> getPersonalPlaces() {
        final List<GeofencePlace> places = new ArrayList<>();
        final Set<PersonalPlaceType> personalPlaceType = config.getPersonalPlaceType();
        // A POI is fetched only when its type is enabled. Work is added before home, so the list
        // holds at most two places, in that order.
        final Poi work = personalPlaceType.contains(PersonalPlaceType.MY_WORK) ? poiManager.getPrimaryWorkPoi() : null;
        final Poi home = personalPlaceType.contains(PersonalPlaceType.MY_HOME) ? poiManager.getHome() : null;
        if (work != null) {
            places.add(createPlace(PersonalPlaceType.MY_WORK.getValue(), work));
        }
        if (home != null) {
            places.add(createPlace(PersonalPlaceType.MY_HOME.getValue(), home));
        }
        return places;
    }

    private static GeofencePlace createPlace(@NonNull final String label, @NonNull final Poi poi) {
        // TextUtils.isEmpty covers both null and "", so a POI id with no mapped place id becomes
        // an empty name.
        String name = PoiPlaceIds.fromPoiId(poi.getPoiId());
        final Point center = new Point(poi.getLatitude(), poi.getLongitude());
        // The place is a point with radius 0 at the POI's coordinates, and the label is the place
        // type's value.
        return new GeofencePlace(
                TextUtils.isEmpty(name) ? "" : name,
                label,
                new GeofencePoint(center, 0.),
                null, null, null, null);
    }
}
