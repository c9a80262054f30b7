/*
 * An activity entry of the timeline. The shared timing fields, open flag and name go up to Line,
 * and this class keeps the activity and vehicle type codes, a role code and the start and stop
 * coordinates. The start point and the codes are fixed at construction. The stop point has
 * setters, so it can be changed after the line is built, just as Line lets its stop times be
 * changed.
 */
package com.fenronor.jedai.common.timeline;

/**
 * An activity of a {@link Timeline}, with the places it started and stopped at.
 */
public class ActivityLine extends Line {

    private final int activityType;
    private final int vehicleType;
    private final double startLocationLatitude;
    private final double startLocationLongitude;
    /**
     * Not final, unlike the start coordinates, so that setStopLocationLatitude and
     * setStopLocationLongitude can move the stop point later. The two setters are independent, so
     * a caller moving the point has to set both.
     */
    private double stopLocationLatitude;
    private double stopLocationLongitude;
    private final int role;

    public ActivityLine(long id, long startTimestamp, long startTimestampLocal, long stopTimestamp,
            long stopTimestampLocal, long duration, boolean isOpen, int activityType, int vehicleType,
            double startLocationLatitude, double startLocationLongitude, double stopLocationLatitude,
            double stopLocationLongitude, String name, int role) {
        // Line keeps the id, both pairs of timestamps, the duration, the open flag and the name;
        // only the activity-specific values are stored below.
        super(id, startTimestamp, startTimestampLocal, stopTimestamp, stopTimestampLocal, duration, isOpen, name);
        this.activityType = activityType;
        this.vehicleType = vehicleType;
        this.startLocationLatitude = startLocationLatitude;
        this.startLocationLongitude = startLocationLongitude;
        this.stopLocationLatitude = stopLocationLatitude;
        this.stopLocationLongitude = stopLocationLongitude;
        this.role = role;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public double getStartLocationLatitude() {
        return startLocationLatitude;
    }

    public double getStartLocationLongitude() {
        return startLocationLongitude;
    }

    public double getStopLocationLatitude() {
        return stopLocationLatitude;
    }

    public void setStopLocationLatitude(double stopLocationLatitude) {
        this.stopLocationLatitude = stopLocationLatitude;
    }

    public double getStopLocationLongitude() {
        return stopLocationLongitude;
    }

    public void setStopLocationLongitude(double stopLocationLongitude) {
        this.stopLocationLongitude = stopLocationLongitude;
    }

    public int getRole() {
        return role;
    }
}
