package com.fenronor.jedai.core.api;

import com.fenronor.jedai.common.activity.FlightType;

/**
 * Internal method to retrieve the number of flights of the given type
 */
final class NumOfFlightsCall implements JedAIApiWrapperThreadSafe.ApiCall {
    private JedAIApiWrapperThreadSafe wrapper;
    private int days;
    private FlightType type;

    NumOfFlightsCall(JedAIApiWrapperThreadSafe wrapper, int days, FlightType type) {
        this.wrapper = wrapper;
        this.days = days;
        this.type = type;
    }

    @Override
    public Object call() {
        return wrapper.core.get().getNumOfFlights(days, type);
    }
}
