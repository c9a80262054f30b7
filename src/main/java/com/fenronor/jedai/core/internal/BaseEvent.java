/*
 * A final pair of event kind and event time, used as a value; equality also requires the same
 * runtime class, so an instance of a subclass never equals a plain BaseEvent.
 */
package com.fenronor.jedai.core.internal;

/**
 * An event recorded for playback: its kind and the time it happened.
 */
public class BaseEvent {

    public final LogEventType kind;

    public final long time;

    public BaseEvent(LogEventType kind, long time) {
        this.kind = kind;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseEvent that = (BaseEvent) o;

        if (time != that.time) return false;
        return kind == that.kind;
    }

    @Override
    public int hashCode() {
        int result = kind != null ? kind.hashCode() : 0;
        // Folds the 64-bit time into an int by xoring its high half into its low half.
        result = 31 * result + (int) (time ^ time >>> 32);
        return result;
    }
}
