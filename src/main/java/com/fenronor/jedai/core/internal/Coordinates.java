/*
 * An immutable latitude and longitude pair; toString prints both values, so (52.5, 13.4) prints as
 * Coordinates{52.5, 13.4}.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

/**
 * A latitude/longitude pair in degrees.
 */
public final class Coordinates {
    public final double latitude;
    public final double longitude;

    public Coordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @NonNull
    @Override
    public String toString() {
        return "Coordinates{" + latitude + ", " + longitude + '}';
    }
}
