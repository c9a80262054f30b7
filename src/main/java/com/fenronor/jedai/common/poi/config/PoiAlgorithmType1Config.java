/*
 * Configures the POI provider of algorithm 1, which carries the same settings as
 * PoiAlgorithmType7Config and differs only in the algorithm type it passes up. The nested Builder
 * collects values through chained setters that each return the same builder. Its build method
 * hands the builder to the package-private constructor, which passes every field on to the
 * superclass in one call. Any value never set keeps its field default.
 */
package com.fenronor.jedai.common.poi.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.poi.SmartPoiAlgorithmType;

/**
 * POIs of algorithm 1, requested like those of algorithm 7.
 */
public class PoiAlgorithmType1Config extends PoiAlgorithmType7Config {

    /**
     * Package-private, so code outside this package can only get this config from Builder.build.
     * The arguments line up by position with PoiAlgorithmType7Config's constructor, so a change to
     * either parameter list must be mirrored here.
     */
    PoiAlgorithmType1Config(@NonNull Builder builder) {
        super(SmartPoiAlgorithmType.Algorithm_1, builder.identifier, builder.cacheable, builder.evictionPolicy,
                builder.geoHashPrecision, builder.url, builder.typeLimit, builder.limitForSmallPois,
                builder.limitForBigPois, builder.radius, builder.hint, builder.version, builder.typesFilter,
                builder.brandsFilter, builder.namesFilter, builder.countriesFilter);
    }

    public static class Builder {
        /**
         * Defaults to the enum name of the algorithm constant, so two configs built without
         * calling identifier share one identifier.
         */
        private String identifier = SmartPoiAlgorithmType.Algorithm_1.name();
        private boolean cacheable;
        /**
         * Unless set, caching is off, the policy never evicts, geoHashPrecision and all numeric
         * limits stay 0, and the four filters stay null.
         */
        private PoiCacheEvictionPolicy evictionPolicy = PoiCacheEvictionPolicy.EVICT_NEVER;
        private int geoHashPrecision;
        private String url = "";
        private int typeLimit;
        private int limitForSmallPois;
        private int limitForBigPois;
        private int radius;
        private int hint;
        private int version;
        private String[] typesFilter;
        private String[] brandsFilter;
        private String[] namesFilter;
        private String[] countriesFilter;

        public Builder identifier(@NonNull String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder cacheable(boolean cacheable) {
            this.cacheable = cacheable;
            return this;
        }

        public Builder evictionPolicy(@NonNull PoiCacheEvictionPolicy evictionPolicy) {
            this.evictionPolicy = evictionPolicy;
            return this;
        }

        public Builder geoHashPrecision(int geoHashPrecision) {
            this.geoHashPrecision = geoHashPrecision;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder typeLimit(int typeLimit) {
            this.typeLimit = typeLimit;
            return this;
        }

        public Builder limitForSmallPois(int limitForSmallPois) {
            this.limitForSmallPois = limitForSmallPois;
            return this;
        }

        public Builder limitForBigPois(int limitForBigPois) {
            this.limitForBigPois = limitForBigPois;
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder hint(int hint) {
            this.hint = hint;
            return this;
        }

        public Builder version(int version) {
            this.version = version;
            return this;
        }

        /**
         * Null is accepted and means no filter. The array is kept as given, without a copy.
         */
        public Builder typesFilter(@Nullable String[] typesFilter) {
            this.typesFilter = typesFilter;
            return this;
        }

        public Builder brandsFilter(@Nullable String[] brandsFilter) {
            this.brandsFilter = brandsFilter;
            return this;
        }

        public Builder namesFilter(@Nullable String[] namesFilter) {
            this.namesFilter = namesFilter;
            return this;
        }

        public Builder countriesFilter(@Nullable String[] countriesFilter) {
            this.countriesFilter = countriesFilter;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs. Every config built from it shares the same filter arrays.
         */
        public PoiAlgorithmType1Config build() {
            return new PoiAlgorithmType1Config(this);
        }
    }
}
