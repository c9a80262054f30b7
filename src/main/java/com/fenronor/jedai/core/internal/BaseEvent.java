package com.fenronor.jedai.core.internal;

/**
 * An event recorded for playback: its kind and the time it happened.
 */
public class BaseEvent {
    public final TrackingEventType type;
    public final long time;

    public BaseEvent(TrackingEventType type, long time) {
        this.type = type;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseEvent that = (BaseEvent) o;

        if (time != that.time) return false;
        return type == that.type;
    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (int) (time ^ time >>> 32);
        return result;
    }
}
