/*
 * Answers device-state queries by handing each one to an injected source: the location DAO for the
 * last location, the state tracker for the current activity, the activity store for the recognized
 * activity, the visit source and report queue for visits, and the JSON report for geofence places.
 * The two distance methods combine the personal POI manager's home or primary work point with the
 * latest stored location. The class keeps no state beyond these references and is scoped as a
 * singleton.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.poi.PersonalPoiManager;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.visit.Visit;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class DeviceStatusImpl implements DeviceStatus {

    private final LocationDao locationProvider;
    private final ActivityStateTracker activityResolver;
    private final ActivityStore activityProvider;
    private final ReportQueue reportQueue;
    private final JsonReport jsonReport;
    private final PersonalPoiManager personalPoiManager;
    private final VisitSource visitSource;

    @Inject
    public DeviceStatusImpl(final LocationDao locationProvider,
                            final ActivityStateTracker activityResolver,
                            final ActivityStore activityProvider,
                            final ReportQueue reportQueue,
                            final JsonReport jsonReport,
                            final PersonalPoiManager personalPoiManager,
                            final VisitSource visitSource) {
        this.locationProvider = locationProvider;
        this.activityResolver = activityResolver;
        this.activityProvider = activityProvider;
        this.reportQueue = reportQueue;
        this.jsonReport = jsonReport;
        this.personalPoiManager = personalPoiManager;
        this.visitSource = visitSource;
    }

    @Override
    public @Nullable Location getLastLocation() {
        // Both query arguments are passed as null; when queryLatest returns no pair the method
        // gives null instead of throwing.
        final Pair<Long, Location> lastPair = locationProvider.queryLatest(null, null);
        return lastPair == null ? null : lastPair.second;
    }

    @Override
    public @Nullable Activity getCurrentActivity() {
        // The tracker's active state is converted by the static toActivity, so this can differ
        // from getRecognizedActivity, which reads the activity store's latest entry.
        return ActivityStateTracker.toActivity(activityResolver.findActiveState());
    }

    @Override
    public @Nullable Activity getRecognizedActivity() {
        return activityProvider.latest();
    }

    @Override
    public @Nullable Visit getLastVisit() {
        return visitSource.getLastVisit();
    }

    @Override
    public @Nullable Visit getCurrentVisit() {
        return reportQueue.getCurrentVisit();
    }

    @Override
    @NonNull
    public Set<GeofencePlace> getCurrentGeofencePlaces() {
        return jsonReport.getCurrentGeofencePlaces();
    }

    @Override
    public double getDistanceToHome() {
        // -1 means no distance can be given, either because no home POI exists or no location is
        // stored; real results come from Location.distanceTo in metres and are never negative.
        final Poi home = personalPoiManager.getHome();

        if (home == null) {
            return -1;
        }

        // This Location only carries the home coordinates into distanceTo.
        Location homeLocation = new Location("");
        homeLocation.setLatitude(home.getLatitude());
        homeLocation.setLongitude(home.getLongitude());

        final Pair<Long, Location> lastPair = locationProvider.queryLatest(null, null);
        final Location location = lastPair == null ? null : lastPair.second;

        // The null check uses the location read just above, while the distance is taken against a
        // second getLastLocation call that runs the same query again.
        return location == null ? -1 : homeLocation.distanceTo(getLastLocation());
    }

    @Override
    public double getDistanceToWork() {
        // Same flow as getDistanceToHome with the primary work POI; -1 when the POI or the stored
        // location is missing.
        final Poi work = personalPoiManager.getPrimaryWorkPoi();

        if (work == null) {
            return -1;
        }

        Location workLocation = new Location("");
        workLocation.setLatitude(work.getLatitude());
        workLocation.setLongitude(work.getLongitude());

        final Pair<Long, Location> lastPair = locationProvider.queryLatest(null, null);
        final Location location = lastPair == null ? null : lastPair.second;

        return location == null ? -1 : workLocation.distanceTo(getLastLocation());
    }
}
