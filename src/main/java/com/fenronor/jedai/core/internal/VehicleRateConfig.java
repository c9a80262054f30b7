package com.fenronor.jedai.core.internal;

/**
 * The connection transition settings of the trip session ({@link TripLocationTracker#rateConfig}): how many
 * transitions count as a connection and how long to wait before one is trusted. The Bluetooth detector sets them from
 * the range updates it receives ({@code RangeListener.onRange}).
 */
public class VehicleRateConfig {
    public int threshold;
    public long warmupDelay;

    @Override
    public String toString() {
        return "VehicleRateConfig{threshold=" + threshold + ", warmupDelay=" + warmupDelay + '}';
    }
}
