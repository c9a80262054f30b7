package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One record that {@link DbHelper#insertRecord} writes to the table of its {@link EventType}: the asset it belongs
 * to, its tag, the day index and the values the daily, weekly and monthly rows keep.
 */
public final class RecordParams {
    @Nullable
    public final Object assetId;
    @NonNull
    public final EventType eventType;
    @Nullable
    public final String tag;
    public final int index;
    public final long value;
    public final long extra;
    public final long weekValue;

    public RecordParams(@Nullable Object assetId, @NonNull EventType eventType, @Nullable String tag, int index,
                        long value, long extra, long weekValue) {
        this.assetId = assetId;
        this.eventType = eventType;
        this.tag = tag;
        this.index = index;
        this.value = value;
        this.extra = extra;
        this.weekValue = weekValue;
    }
}
