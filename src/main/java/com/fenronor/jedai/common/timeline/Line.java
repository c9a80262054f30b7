/*
 * Shared base of the timeline's entries: ActivityLine and VisitLine both pass an id, UTC and local
 * start and stop times, a duration, an open flag and a name through this constructor. The id, name
 * and open flag are final, while the four timestamps and the duration have setters. None of the
 * setters recomputes another field, so changing a stop time leaves the duration as it was until
 * setDuration is also called.
 */
package com.fenronor.jedai.common.timeline;

/**
 * One entry of a {@link Timeline}. A stop time of {@code 0} means the line is still open.
 */
public abstract class Line {

    private final long id;
    private long startTimestamp;
    private long startTimestampLocal;
    private long stopTimestamp;
    private long stopTimestampLocal;
    private long duration;
    /**
     * Set only here: setStopTimestamp and the other setters do not touch it, so a line stays
     * marked open or closed as constructed.
     */
    private final boolean isOpen;
    private final String name;

    protected Line(long id, long startTimestamp, long startTimestampLocal, long stopTimestamp,
            long stopTimestampLocal, long duration, boolean isOpen, String name) {
        this.id = id;
        this.startTimestamp = startTimestamp;
        this.startTimestampLocal = startTimestampLocal;
        this.stopTimestamp = stopTimestamp;
        this.stopTimestampLocal = stopTimestampLocal;
        this.duration = duration;
        this.isOpen = isOpen;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public long getStartTimestampLocal() {
        return startTimestampLocal;
    }

    public void setStartTimestampLocal(long startTimestampLocal) {
        this.startTimestampLocal = startTimestampLocal;
    }

    public long getStopTimestamp() {
        return stopTimestamp;
    }

    public void setStopTimestamp(long stopTimestamp) {
        this.stopTimestamp = stopTimestamp;
    }

    public long getStopTimestampLocal() {
        return stopTimestampLocal;
    }

    public void setStopTimestampLocal(long stopTimestampLocal) {
        this.stopTimestampLocal = stopTimestampLocal;
    }

    /** The length of the line, in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // getClass().getSimpleName() gives the runtime subclass, so a VisitLine prints as
        // VisitLine{id=..., ...}. Only the UTC start and stop appear here, not the local ones.
        return getClass().getSimpleName() + "{id=" + id + ", name=" + name + ", start=" + startTimestamp
                + ", stop=" + stopTimestamp + ", duration=" + duration + ", open=" + isOpen + "}";
    }
}
