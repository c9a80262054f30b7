/*
 * Packages a clustered-trips query as an ApiCall: two long bounds and an int are stored at
 * construction and passed unchanged to the core service's getClusteredTrips when call() runs,
 * whose result is returned as is.
 */
package com.fenronor.jedai.core.api;

/**
 * Internal method to retrieve the trips clustered between two dates
 */
final class ClusteredTripsCall implements JedAIApiWrapperThreadSafe.ApiCall {
    private JedAIApiWrapperThreadSafe wrapper;
    private long from;
    private long to;
    private int showFreqPositionsForTransportType;

    ClusteredTripsCall(JedAIApiWrapperThreadSafe wrapper, long from, long to, int showFreqPositionsForTransportType) {
        this.wrapper = wrapper;
        this.from = from;
        this.to = to;
        this.showFreqPositionsForTransportType = showFreqPositionsForTransportType;
    }

    @Override
    public Object call() {
        // All three values are forwarded in constructor order.
        return wrapper.core.get().getClusteredTrips(from, to, showFreqPositionsForTransportType);
    }
}
