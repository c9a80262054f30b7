package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.poi.utils.SphericalUtil;

/**
 * Converts distances on the earth's surface into degrees of arc.
 */
public final class DistanceConverter {

    private DistanceConverter() {
    }

    /** Returns the degrees of arc along a great circle that the given meters span. */
    public static double metersToDegrees(double meters) {
        return Math.toDegrees(meters / SphericalUtil.EARTH_RADIUS);
    }
}
