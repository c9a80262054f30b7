/*
 * An immutable point of a trip's route. Trip.getTripRoutePoints makes one per cursor row from its
 * first three columns (time, latitude, longitude) and does not keep the source column.
 */
package com.fenronor.jedai.common.trip;

/**
 * A recorded location on the route of a {@link Trip}.
 */
public class TripRoutePoint {

    private final long timestamp;
    private final double latitude;
    private final double longitude;

    public TripRoutePoint(long timestamp, double latitude, double longitude) {
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
