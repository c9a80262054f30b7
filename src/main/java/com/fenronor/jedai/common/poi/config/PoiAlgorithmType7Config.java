/*
 * Immutable settings for a POI provider that requests POIs from a server: the URL, per-type and
 * per-size limits, a radius, two plain integers named hint and version, and four optional filters.
 * Cache identity, eviction policy and geohash precision go up to RemoteCacheablePoiConfig. The
 * caller passes in the algorithm type, so a subclass such as PoiAlgorithmType1Config reuses every
 * field under its own algorithm.
 */
package com.fenronor.jedai.common.poi.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.poi.SmartPoiAlgorithmType;

import java.util.Arrays;

/**
 * POIs requested from the POI server around a location, limited per type or by size, and filtered.
 */
public class PoiAlgorithmType7Config extends RemoteCacheablePoiConfig {
    private final String url;
    private final int typeLimit;
    private final int limitForSmallPois;
    private final int limitForBigPois;
    private final int radius;
    private final int hint;
    private final int version;
    /**
     * Null means the filter is unset. Each array is stored by reference, so its getter returns the
     * very array the caller passed in.
     */
    @Nullable
    private final String[] typesFilter;
    @Nullable
    private final String[] brandsFilter;
    @Nullable
    private final String[] namesFilter;
    @Nullable
    private final String[] countriesFilter;

    /**
     * Protected, so only subclasses and this package can construct it. No value is checked: zero
     * or negative numbers and null filters are stored as given.
     */
    protected PoiAlgorithmType7Config(@NonNull SmartPoiAlgorithmType algorithmType, @NonNull String identifier,
                                      boolean cacheable, @NonNull PoiCacheEvictionPolicy evictionPolicy,
                                      int geoHashPrecision, @NonNull String url, int typeLimit,
                                      int limitForSmallPois, int limitForBigPois, int radius, int hint, int version,
                                      @Nullable String[] typesFilter, @Nullable String[] brandsFilter,
                                      @Nullable String[] namesFilter, @Nullable String[] countriesFilter) {
        super(algorithmType, identifier, cacheable, evictionPolicy, geoHashPrecision);
        this.url = url;
        this.typeLimit = typeLimit;
        this.limitForSmallPois = limitForSmallPois;
        this.limitForBigPois = limitForBigPois;
        this.radius = radius;
        this.hint = hint;
        this.version = version;
        this.typesFilter = typesFilter;
        this.brandsFilter = brandsFilter;
        this.namesFilter = namesFilter;
        this.countriesFilter = countriesFilter;
    }

    public String getUrl() {
        return url;
    }

    /**
     * POIs per type; when {@code 0} or less the size limits apply instead.
     */
    public int getTypeLimit() {
        return typeLimit;
    }

    public int getLimitForSmallPois() {
        return limitForSmallPois;
    }

    public int getLimitForBigPois() {
        return limitForBigPois;
    }

    public int getRadius() {
        return radius;
    }

    public int getHint() {
        return hint;
    }

    public int getVersion() {
        return version;
    }

    @Nullable
    public String[] getTypesFilter() {
        return typesFilter;
    }

    @Nullable
    public String[] getBrandsFilter() {
        return brandsFilter;
    }

    @Nullable
    public String[] getNamesFilter() {
        return namesFilter;
    }

    @Nullable
    public String[] getCountriesFilter() {
        return countriesFilter;
    }

    @NonNull
    @Override
    public String toString() {
        // Arrays.toString prints a null filter as null instead of throwing, so a config without
        // filters still prints. getSimpleName reports the runtime class, for example
        // PoiAlgorithmType1Config.
        return getClass().getSimpleName() + "{identifier=" + getIdentifier() + ", url=" + url
                + ", typeLimit=" + typeLimit + ", limitForSmallPois=" + limitForSmallPois
                + ", limitForBigPois=" + limitForBigPois + ", radius=" + radius + ", hint=" + hint
                + ", version=" + version + ", typesFilter=" + Arrays.toString(typesFilter)
                + ", brandsFilter=" + Arrays.toString(brandsFilter) + ", namesFilter=" + Arrays.toString(namesFilter)
                + ", countriesFilter=" + Arrays.toString(countriesFilter) + '}';
    }
}
