package com.fenronor.jedai.common.poi.config;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.poi.SmartPoiAlgorithmType;

/**
 * POIs of algorithm 11, requested from a venue search service. {@link #getUrl()} is a format string that takes
 * latitude, longitude, client id, client secret and search radius, in that order.
 */
public class PoiAlgorithmType11Config extends PoiProviderConfig {
    private final String url;
    private final String clientID;
    private final String clientSecret;
    private final int searchRadius;

    public PoiAlgorithmType11Config(@NonNull String url, @NonNull String clientID, @NonNull String clientSecret,
                                    int searchRadius) {
        super(SmartPoiAlgorithmType.Algorithm_11);
        this.url = url;
        this.clientID = clientID;
        this.clientSecret = clientSecret;
        this.searchRadius = searchRadius;
    }

    public String getUrl() {
        return url;
    }

    public String getClientID() {
        return clientID;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public int getSearchRadius() {
        return searchRadius;
    }
}
