package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.core.geofence.GeofenceVisit;

/**
 * A geofence entry or exit found by a {@link PlaceDetector}: the visit of the place and the detection result
 * that produced it.
 */
public final class IReportFactory {
    @NonNull
    public final GeofenceVisit visit;
    @Nullable
    public final PlaceResolver.ResultScore metadata;

    public IReportFactory(@NonNull GeofenceVisit visit, @Nullable PlaceResolver.ResultScore metadata) {
        this.visit = visit;
        this.metadata = metadata;
    }

    @NonNull
    @Override
    public String toString() {
        return "IReportFactory{visit=" + visit + ", metadata=" + metadata + '}';
    }
}
