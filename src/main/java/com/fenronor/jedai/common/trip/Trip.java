package com.fenronor.jedai.common.trip;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.fenronor.jedai.common.poi.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * A trip with its route: the locations recorded between its start and its stop, read once when first asked for.
 */
public class Trip {

    /** The speed limit, in km/h, the route's locations are read with (as for a trip's distance). */
    private static final float ROUTE_SPEED = 120.0F;

    private final TripModel model;
    private final LocationsProvider provider;
    private final Point startLocation;
    private final Point stopLocation;
    @Nullable
    private List<TripRoutePoint> routePoints;
    private boolean routeRead;

    public Trip(TripModel model, LocationsProvider provider) {
        this.model = model;
        this.provider = provider;
        this.startLocation = new Point(model.getStartLatitude(), model.getStartLongitude());
        this.stopLocation = new Point(model.getStopLatitude(), model.getStopLongitude());
    }

    public long getStartTimestamp() {
        return model.getStartTimestamp();
    }

    public long getStopTimestamp() {
        return model.getStopTimestamp();
    }

    public long getStartTimestampLocal() {
        return model.getStartTimestampLocal();
    }

    public long getStopTimestampLocal() {
        return model.getStopTimestampLocal();
    }

    public Point getStartLocation() {
        return startLocation;
    }

    public Point getStopLocation() {
        return stopLocation;
    }

    /** The route from start to stop, or {@code null} when the locations cannot be read. */
    @Nullable
    public synchronized List<TripRoutePoint> getTripRoutePoints() {
        if (!routeRead) {
            routeRead = true;
            try (Cursor cursor = provider.getLocations(model.getStartTimestamp(), model.getStopTimestamp(),
                    startLocation, stopLocation, ROUTE_SPEED)) {
                if (cursor != null) {
                    List<TripRoutePoint> points = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        points.add(new TripRoutePoint(cursor.getLong(0), cursor.getDouble(1), cursor.getDouble(2)));
                    }
                    routePoints = points;
                }
            }
        }
        return routePoints;
    }
}
