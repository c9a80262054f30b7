/*
 * Reports a geofence entry or exit to listeners. The constructor turns isEntry into the base event
 * type, 4 for an entry and 8 for an exit. It stores the place, its database id, optional metadata
 * and a dwell duration.
 */
package com.fenronor.jedai.common.geofence;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.JedAIEvent;
import com.fenronor.jedai.common.poi.Point;

/**
 * Entry into or exit from a geofence place. Its type is {@code 4} for an entry and {@code 8} for an exit.
 */
public class GeofenceEvent extends JedAIEvent {
    public static final long TYPE_ENTER = 4L;
    public static final long TYPE_EXIT = 8L;

    private final String dataBaseId;
    private final GeofencePlace place;
    @Nullable
    private final Object metadata;
    private final boolean isEntry;
    private final long dwellDuration;

    public GeofenceEvent(long enterDateTime, String dataBaseId, @Nullable Point point, GeofencePlace place,
                         @Nullable Object metadata, boolean isEntry, long dwellDuration) {
        // The type is derived here so it always agrees with isEntry; e.g. isEntry false gives type
        // 8.
        super(isEntry ? TYPE_ENTER : TYPE_EXIT, enterDateTime, point);
        this.dataBaseId = dataBaseId;
        this.place = place;
        this.metadata = metadata;
        this.isEntry = isEntry;
        this.dwellDuration = dwellDuration;
    }

    @NonNull
    @Override
    public String toString() {
        // Replaces the base text entirely and shows enter or exit from isEntry rather than the
        // numeric type.
        return "GeofenceEvent{" + (isEntry ? "enter" : "exit") + ", time=" + getTimestamp() + ", id=" + dataBaseId
                + ", location=" + getLocation() + ", place=" + place + ", metadata=" + metadata
                + ", dwellDuration=" + dwellDuration + '}';
    }
}
