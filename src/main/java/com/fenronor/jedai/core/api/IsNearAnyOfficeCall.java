package com.fenronor.jedai.core.api;

import android.location.Location;

/**
 * Internal method to check if location is within a given radius from one of the user's work addresses
 */
final class IsNearAnyOfficeCall implements JedAIApiWrapperThreadSafe.ApiCall {
    private JedAIApiWrapperThreadSafe wrapper;
    private int radius;
    private Location location;

    IsNearAnyOfficeCall(JedAIApiWrapperThreadSafe wrapper, int radius, Location location) {
        this.wrapper = wrapper;
        this.radius = radius;
        this.location = location;
    }

    @Override
    public Object call() {
        return wrapper.core.get().isNearAnyOffice(radius, location);
    }
}
