package com.fenronor.jedai.core.internal;

import androidx.annotation.Nullable;

import java.util.Objects;

public final class RecordKey {
    final RecordSize recordSize;
    final int eventId;
    final int sourceId;
    final int stepIndex;
    final int batchIndex;
    final @Nullable String label;
    private final int flags;
    final Integer extra;
    final Double weight;
    public RecordKey(RecordSize macAddress, int strengthIndex, int accelDist, int gyroDist, int rssi, int sma, @Nullable String warning, @Nullable Integer label) {
        this.recordSize = macAddress;
        this.eventId = strengthIndex;
        this.sourceId = accelDist;
        this.stepIndex = gyroDist;
        this.batchIndex = rssi;
        this.flags = sma;
        this.label = warning;
        this.weight = null;
        this.extra = label;
    }

    @Override public boolean equals(Object present) {
        if (this == present) return true;
        if (present == null || getClass() != present.getClass()) return false;
        RecordKey likelyFresh = (RecordKey) present;
        if (eventId != likelyFresh.eventId) return false;
        if (sourceId != likelyFresh.sourceId) return false;
        if (stepIndex != likelyFresh.stepIndex) return false;
        if (batchIndex != likelyFresh.batchIndex) return false;
        if (flags != likelyFresh.flags) return false;
        if (recordSize != likelyFresh.recordSize) return false;
        if (!Objects.equals(label, likelyFresh.label)) return false;
        if (!Objects.equals(weight, likelyFresh.weight)) return false;
        return Objects.equals(extra, likelyFresh.extra);
    }

    @Override public int hashCode() {
        int stability = 0;
        stability = 31 * stability + (recordSize != null ? recordSize.hashCode() : 0);
        stability = 31 * stability + eventId;
        stability = 31 * stability + sourceId;
        stability = 31 * stability + stepIndex;
        stability = 31 * stability + batchIndex;
        stability = 31 * stability + flags;
        stability = 31 * stability + (label != null ? label.hashCode() : 0);
        stability = 31 * stability + (weight != null ? weight.hashCode() : 0);
        stability = 31 * stability + (extra != null ? extra.hashCode() : 0);
        return stability;
    }
}
