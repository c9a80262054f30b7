/*
 * Base class for detector configurations. It holds the detector's identifier, the provider
 * configurations it draws places from, and a distance. Subclasses add only their own settings; the
 * shared fields are fixed at construction. The provider list is copied and wrapped, so later
 * changes to the caller's list cannot reach the detector.
 */
package com.fenronor.jedai.common.geofence.placedetector;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.placeprovider.BasePlaceProviderConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Configuration of one place detector: its identifier, the place providers it watches and the detection distance
 * in metres.
 */
public abstract class BasePlaceDetectorConfig {
    private final String identifier;
    private final List<BasePlaceProviderConfig> basePlaceProviderConfigs;
    private final double distance;

    /**
     * The wildcard type lets a caller pass, for example, a List<PoiPlaceProviderConfig> directly;
     * the copy widens it to the base type.
     */
    protected BasePlaceDetectorConfig(@NonNull String identifier,
                                      @NonNull List<? extends BasePlaceProviderConfig> basePlaceProviderConfigs,
                                      double distance) {
        this.identifier = identifier;
        // A defensive copy: wrapping alone would still show the caller's later edits, while
        // copying alone would let getters' callers change it.
        this.basePlaceProviderConfigs = Collections.unmodifiableList(new ArrayList<>(basePlaceProviderConfigs));
        this.distance = distance;
    }

    public String getIdentifier() {
        return identifier;
    }

    public List<BasePlaceProviderConfig> getBasePlaceProviderConfigs() {
        return basePlaceProviderConfigs;
    }

    public double getDistance() {
        return distance;
    }

    @NonNull
    @Override
    public String toString() {
        // getSimpleName makes each subclass print under its own name without overriding this
        // method.
        return getClass().getSimpleName() + "{identifier=" + identifier + ", distance=" + distance
                + ", providers=" + basePlaceProviderConfigs + '}';
    }
}
