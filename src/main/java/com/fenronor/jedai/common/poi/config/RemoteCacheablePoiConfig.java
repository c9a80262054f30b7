package com.fenronor.jedai.common.poi.config;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.poi.SmartPoiAlgorithmType;

/**
 * A POI provider that fetches POIs from a server and may cache them, keyed by the geohash of the location.
 */
public abstract class RemoteCacheablePoiConfig extends PoiProviderConfig {
    private final String identifier;
    private final boolean cacheable;
    private final PoiCacheEvictionPolicy evictionPolicy;
    private final int geoHashPrecision;

    protected RemoteCacheablePoiConfig(@NonNull SmartPoiAlgorithmType algorithmType, @NonNull String identifier,
                                       boolean cacheable, @NonNull PoiCacheEvictionPolicy evictionPolicy,
                                       int geoHashPrecision) {
        super(algorithmType);
        this.identifier = identifier;
        this.cacheable = cacheable;
        this.evictionPolicy = evictionPolicy;
        this.geoHashPrecision = geoHashPrecision;
    }

    /**
     * Names the cache of this provider.
     */
    public String getIdentifier() {
        return identifier;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public PoiCacheEvictionPolicy getEvictionPolicy() {
        return evictionPolicy;
    }

    /**
     * Number of geohash characters of the cache key.
     */
    public int getGeoHashPrecision() {
        return geoHashPrecision;
    }
}
