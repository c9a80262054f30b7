package com.fenronor.jedai.common;

import androidx.annotation.Nullable;

import com.fenronor.jedai.common.poi.Point;

/**
 * Base of the events passed to {@link JedAIEventListener#onEvent(JedAIEvent)}.
 * The type is one of the codes that {@link EventConfig#getEventTypes()} selects: 1 visit enter, 2 visit exit,
 * 4 geofence enter, 8 geofence exit, 16 activity start, 32 activity end, 512 visit updated from a POI event.
 */
public abstract class JedAIEvent {

    private final long timestamp;
    @Nullable
    private final Point location;
    private final long type;

    protected JedAIEvent(long type, long timestamp, @Nullable Point location) {
        this.timestamp = timestamp;
        this.location = location;
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Nullable
    public Point getLocation() {
        return location;
    }

    public long getType() {
        return type;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + type + ", timestamp=" + timestamp + ", location=" + location + "}";
    }
}
