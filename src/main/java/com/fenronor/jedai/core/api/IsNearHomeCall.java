package com.fenronor.jedai.core.api;

import android.location.Location;

/**
 * Internal method to check if location is within a given radius from the home address
 */
final class IsNearHomeCall implements JedAIApiWrapperThreadSafe.ApiCall {
    private JedAIApiWrapperThreadSafe wrapper;
    private int radius;
    private Location location;

    IsNearHomeCall(JedAIApiWrapperThreadSafe wrapper, int radius, Location location) {
        this.wrapper = wrapper;
        this.radius = radius;
        this.location = location;
    }

    @Override
    public Object call() {
        return wrapper.core.get().isNearHome(radius, location);
    }
}
