package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.activity.FlightType;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.trip.ClusteredTrip;
import com.fenronor.jedai.common.trip.LocationsProvider;
import com.fenronor.jedai.common.trip.TripModel;

import java.util.List;

/**
 * Provides access to raw (points), clustered (trips) and extra (distance) trip data
 */
public interface TripDataProvider extends LocationsProvider {

    String[] LOCATION_COLUMNS = {"LocationTime", "Latitude", "Longitude", "Provider"};

    /**
     * fetches trips or else return null
     * @param fromTime -  start time of the interval for which to return the trips
     * @param toTime - end time of the interval for which to return the trips
     * @return list of trips for the selected time range or null
     */
    @Nullable
    List<TripModel> getTrips(long fromTime, long toTime);

    /**
     * fetches clustered trips or else return null
     * @param fromTime -  start time of the interval for which to return the trips
     * @param toTime - end time of the interval for which to return the trips
     * @param limit - limits the number of trips
     * @return list of clustered trips for the selected time range or null
     */
    @Nullable
    List<ClusteredTrip> getClusteredTrips(long fromTime, long toTime, int limit);

    /**
     * Gets the distance between two points within the given time interval.
     * @param fromTime -  start time of the interval
     * @param toTime - end time of the interval
     * @param startPoint - the start point for the distance to calculate
     * @param endPoint - the end point for the distance to calculate
     * @return the distance between the two points
     */
    double distanceBetween(long fromTime, long toTime, @NonNull Point startPoint, @NonNull Point endPoint);

    /**
     * Counts the flights of the given flight type
     * @param period - the period to count in
     * @param flightType - the flight type
     */
    int countFlights(int period, FlightType flightType);
}
