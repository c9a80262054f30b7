/*
 * Immutable key that groups a size value, four int identifiers, flags, an optional label and an
 * optional extra value, with equals and hashCode compared field by field. The two methods check
 * the same nine fields, so equal keys always hash alike and can be used in hash-based maps and
 * sets.
 */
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
    /**
     * The only constructor sets this to null, so for keys built here it never makes two keys
     * unequal.
     */
    final Double weight;
    public RecordKey(RecordSize recordSize, int eventId, int sourceId, int stepIndex, int batchIndex, int flags, @Nullable String label, @Nullable Integer extra) {
        this.recordSize = recordSize;
        this.eventId = eventId;
        this.sourceId = sourceId;
        this.stepIndex = stepIndex;
        this.batchIndex = batchIndex;
        this.flags = flags;
        this.label = label;
        this.weight = null;
        this.extra = extra;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecordKey that = (RecordKey) o;
        if (eventId != that.eventId) return false;
        if (sourceId != that.sourceId) return false;
        if (stepIndex != that.stepIndex) return false;
        if (batchIndex != that.batchIndex) return false;
        if (flags != that.flags) return false;
        // This is a reference comparison, not equals(), so two distinct but equal-valued size
        // objects count as different.
        if (recordSize != that.recordSize) return false;
        if (!Objects.equals(label, that.label)) return false;
        if (!Objects.equals(weight, that.weight)) return false;
        return Objects.equals(extra, that.extra);
    }

    @Override public int hashCode() {
        // The hash starts at 0 and folds in each field with multiplier 31, in the same order as
        // equals, with null counting as 0. For example, all-zero ints and null objects give 0.
        int result = 0;
        result = 31 * result + (recordSize != null ? recordSize.hashCode() : 0);
        result = 31 * result + eventId;
        result = 31 * result + sourceId;
        result = 31 * result + stepIndex;
        result = 31 * result + batchIndex;
        result = 31 * result + flags;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (weight != null ? weight.hashCode() : 0);
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        return result;
    }
}
