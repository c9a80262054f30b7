/*
 * Stores two long bounds and, on call(), returns the core service's getTripsByRange result for
 * them.
 */
package com.fenronor.jedai.core.api;

/**
 * Internal method to retrieve the trips between two dates
 */
final class TripsByRangeCall implements JedAIApiWrapperThreadSafe.ApiCall {
    private JedAIApiWrapperThreadSafe wrapper;
    private long from;
    private long to;

    TripsByRangeCall(JedAIApiWrapperThreadSafe wrapper, long from, long to) {
        this.wrapper = wrapper;
        this.from = from;
        this.to = to;
    }

    @Override
    public Object call() {
        // No check that from precedes to is made here.
        return wrapper.core.get().getTripsByRange(from, to);
    }
}
