/*
 * Tells whether a visit lies more than 120 km from a point, using Android's distance in metres.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.visit.Visit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class DistanceChecker {

    @Inject
    public DistanceChecker() {

    }

    /**
     * Returns false when either argument is null. The comparison is strict, so exactly 120000 m
     * does not count as far.
     */
    public static boolean isFarFrom(final Visit visit, final Point location) {
        if (visit == null || location == null) {
            return false;
        }

        float[] results = new float[1];
        Location.distanceBetween(
                visit.getLatitude(),
                visit.getLongitude(),
                location.getLatitude(),
                location.getLongitude(),
                results);
        // 120 km
        return results[0] > 120000.0;
    }
}
