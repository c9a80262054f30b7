package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.placedetector.BasePlaceDetectorConfig;
import com.fenronor.jedai.common.geofence.placeprovider.BasePlaceProviderConfig;
import com.fenronor.jedai.core.geofence.GeofenceVisit;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Detects entries into and exits from the places of its providers. The places the device is in are kept as
 * {@link GeofenceVisit}s in a {@link Report} file under the storage path, named after the detector.
 *
 * @param <C> configuration of the detector
 */
public abstract class PlaceDetector<C extends BasePlaceDetectorConfig> {
    /**
     * Fixes less accurate than this (metres) are not used, as in {@link VisitDetector}.
     */
    static final float MAX_ACCURACY_METERS = 800.0f;

    private final C config;
    private final String storagePath;
    @Nullable
    private Report visitState;

    protected PlaceDetector(@NonNull C config, @NonNull String storagePath) {
        this.config = config;
        this.storagePath = storagePath;
    }

    @NonNull
    public final C getConfig() {
        return config;
    }

    @NonNull
    public final String getId() {
        return config.getIdentifier();
    }

    /**
     * Identifiers of the place providers whose places this detector checks.
     */
    @NonNull
    public final String[] getProviderIds() {
        Set<String> ids = new LinkedHashSet<>();
        for (BasePlaceProviderConfig providerConfig : config.getBasePlaceProviderConfigs()) {
            ids.add(providerConfig.getIdentifier());
        }
        return ids.toArray(new String[0]);
    }

    /**
     * Loads the places the device was in when the detector was last active.
     */
    public void activate() {
        if (visitState == null) {
            visitState = new Report(getId(), storagePath);
        }
    }

    public void deactivate() {
        visitState = null;
    }

    /**
     * The places the device is in; {@code null} while the detector is not active.
     */
    @Nullable
    public final Report getVisitState() {
        return visitState;
    }

    /**
     * Whether the location is good enough to detect places with.
     */
    public boolean onEvent(@NonNull Location location) {
        return location.hasAccuracy() && location.getAccuracy() <= MAX_ACCURACY_METERS;
    }

    public final boolean accept(@NonNull Location location) {
        return visitState != null && onEvent(location);
    }

    /**
     * Whether the location is inside the place, and its distance from it in metres.
     */
    @NonNull
    public abstract PlaceResolver.ResultScore executeInternal(@NonNull Location location, @NonNull GeofencePlace place);

    /**
     * Exits: the places the device was in and is no longer in at this location.
     */
    @NonNull
    public final List<IReportFactory> getReportFactories(@NonNull Location location) {
        List<IReportFactory> exits = new ArrayList<>();
        Report state = visitState;
        if (state == null) {
            return exits;
        }
        for (GeofenceVisit visit : state.getVisits()) {
            PlaceResolver.ResultScore result = executeInternal(location, visit.mGeofencePlace);
            if (!result.getFlag()) {
                GeofenceVisit exit = new GeofenceVisit(visit.mGeofencePlace, visit.mEnterTimestamp, location.getTime());
                synchronized (state.lock) {
                    state.visits.remove(visit.mGeofencePlace.getId());
                    state.save();
                }
                exits.add(new IReportFactory(exit, result));
            }
        }
        return exits;
    }

    /**
     * Entries: the given places that the device is in at this location and was not in before.
     */
    @NonNull
    public final List<IReportFactory> matchPlaces(@NonNull Location location, @NonNull List<GeofencePlace> places) {
        List<IReportFactory> entries = new ArrayList<>();
        Report state = visitState;
        if (state == null) {
            return entries;
        }
        for (GeofencePlace place : places) {
            if (state.getVisit(place.getId()) != null) {
                continue;
            }
            PlaceResolver.ResultScore result = executeInternal(location, place);
            if (result.getFlag()) {
                GeofenceVisit entry = new GeofenceVisit(place, location.getTime(), 0L);
                state.putVisit(entry);
                entries.add(new IReportFactory(entry, result));
            }
        }
        return entries;
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + '{' + getId() + '}';
    }
}
