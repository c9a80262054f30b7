package com.fenronor.jedai.core.internal;

/**
 * The flight re-detection that {@link RealtimeReporterFactory} hands to {@link RealtimeReporter}: {@link FlightTracker},
 * which {@link StatsCalculator#provideDistanceFromHome} binds.
 */
public interface FlightRecalculator {

    void start();

    void stop();

    void processRange(long fromTime, long toTime);
}
