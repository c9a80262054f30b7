/*
 * Root of the POI provider configurations. It holds only the algorithm type, fixed at
 * construction, and its toString prints the runtime subclass name followed by that type.
 */
package com.fenronor.jedai.common.poi.config;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.poi.SmartPoiAlgorithmType;

/**
 * Configuration of one POI provider; each provider runs one POI algorithm.
 */
public abstract class PoiProviderConfig {
    private final SmartPoiAlgorithmType algorithmType;

    protected PoiProviderConfig(@NonNull SmartPoiAlgorithmType algorithmType) {
        this.algorithmType = algorithmType;
    }

    public SmartPoiAlgorithmType getAlgorithmType() {
        return algorithmType;
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{algorithmType=" + algorithmType + '}';
    }
}
