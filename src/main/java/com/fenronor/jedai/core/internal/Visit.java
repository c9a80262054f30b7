package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.Pair;

import androidx.annotation.NonNull;

/**
 * A long, fast move between two stays that {@link VisitDetector} finds in the location history: the distance
 * (metres) and speed (km/h) between the stays, the times and location ids where the move starts and ends, the
 * first and last fixes, and the countries of start and end.
 */
public final class Visit {

    private final double distance;
    private final double speed;
    private final long startTime;
    private final long startLocationId;
    private final long endTime;
    private final long endLocationId;
    private final Pair<Long, Location> startPoint;
    private final Pair<Long, Location> endPoint;
    private final String startCountry;
    private final String endCountry;

    public Visit(double distance, double speed, long startTime, long startLocationId, long endTime,
                 long endLocationId, Pair<Long, Location> startPoint, Pair<Long, Location> endPoint,
                 String startCountry, String endCountry) {
        this.distance = distance;
        this.speed = speed;
        this.startTime = startTime;
        this.startLocationId = startLocationId;
        this.endTime = endTime;
        this.endLocationId = endLocationId;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.startCountry = startCountry;
        this.endCountry = endCountry;
    }

    /** Whether two coordinates are the same within 1e-8 degrees. */
    public static boolean nearlyEqual(double a, double b) {
        return Math.abs(a - b) < 0.00000001;
    }

    @NonNull
    @Override
    public String toString() {
        return "Visit{distance=" + distance + ", speed=" + speed + ", startTime=" + startTime
                + ", startLocationId=" + startLocationId + ", endTime=" + endTime + ", endLocationId=" + endLocationId
                + ", startPoint=" + startPoint + ", endPoint=" + endPoint + ", startCountry=" + startCountry
                + ", endCountry=" + endCountry + '}';
    }
}
