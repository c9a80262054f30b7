package com.fenronor.jedai.common.poi.config;

/**
 * How long cached POIs are kept; {@link #getValue()} is the age in milliseconds after which they are evicted.
 */
public enum PoiCacheEvictionPolicy {
    EVICT_NEVER(Long.MAX_VALUE),
    EVICT_AFTER30_DAYS(30L * 24L * 60L * 60L * 1000L);

    private final long value;

    PoiCacheEvictionPolicy(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
