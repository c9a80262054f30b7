package com.fenronor.jedai.common.poi.config;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.poi.SmartPoiAlgorithmType;

/**
 * POIs of algorithm 12, requested from the server at {@link #getUrl()}.
 */
public class PoiAlgorithmType12Config extends PoiProviderConfig {
    private final String url;

    public PoiAlgorithmType12Config(@NonNull String url) {
        super(SmartPoiAlgorithmType.Algorithm_12);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
