package com.fenronor.jedai.core.internal;

/**
 * The kinds of data whose records {@link RecordSyncWorker} writes (read by {@link DatabaseRecorder}), also the kind
 * of a {@link RecordKey}.
 */
public enum RecordType implements RecordSize {
    ACTIVITY,
    LOCATION,
    MOTION,
    CHARGING,
    BEACON,
    PLACE,
    TRIP,
    HOME_COUNTRY,
    GEO_VISIT,
    APP_USAGE,
    HOME_OFFICE,
    VISIT,
    WEEKEND
}
