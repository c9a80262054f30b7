package com.fenronor.jedai.common.trip;

import com.fenronor.jedai.common.poi.Point;

import java.util.List;

/**
 * Trips that start near one place and stop near another: the centres of both places and the trips.
 */
public class ClusteredTrip {

    private final Point startLocation;
    private final Point stopLocation;
    private final List<Trip> trips;

    public ClusteredTrip(Point startLocation, Point stopLocation, List<Trip> trips) {
        this.startLocation = startLocation;
        this.stopLocation = stopLocation;
        this.trips = trips;
    }

    public Point getStartLocation() {
        return startLocation;
    }

    public Point getStopLocation() {
        return stopLocation;
    }

    public List<Trip> getTrips() {
        return trips;
    }
}
