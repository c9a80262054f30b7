package com.fenronor.jedai.common.trip;

import android.database.Cursor;

/**
 * A stored trip: its times and its start and stop points.
 */
public class TripModel {

    private long id;
    private long startTimestamp;
    private long startTimestampLocal;
    private long stopTimestamp;
    private long stopTimestampLocal;
    private double startLatitude;
    private double startLongitude;
    private double stopLatitude;
    private double stopLongitude;

    public TripModel() {
    }

    /**
     * Reads a row of the trips table, selected with {@code TripContract.PROJECTION_ALL}: id, start time, local start
     * time, stop time, local stop time, start latitude and longitude, stop latitude and longitude.
     */
    public void restore(Cursor cursor) {
        id = cursor.getLong(0);
        startTimestamp = cursor.getLong(1);
        startTimestampLocal = cursor.getLong(2);
        stopTimestamp = cursor.getLong(3);
        stopTimestampLocal = cursor.getLong(4);
        startLatitude = cursor.getDouble(5);
        startLongitude = cursor.getDouble(6);
        stopLatitude = cursor.getDouble(7);
        stopLongitude = cursor.getDouble(8);
    }

    public long getId() {
        return id;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getStartTimestampLocal() {
        return startTimestampLocal;
    }

    public long getStopTimestamp() {
        return stopTimestamp;
    }

    public long getStopTimestampLocal() {
        return stopTimestampLocal;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public double getStopLatitude() {
        return stopLatitude;
    }

    public double getStopLongitude() {
        return stopLongitude;
    }
}
