package com.fenronor.jedai.common.schedule;

import androidx.annotation.Nullable;

/**
 * A span of the day, in minutes from its start, and the share (in percent) of the recorded days in which it was
 * spent as the title says.
 */
public abstract class Cell {

    @Nullable
    private final String title;
    private final int startTime;
    private int endTime;
    private final int share;

    protected Cell(@Nullable String title, int startTime, int endTime, int share) {
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.share = share;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getShare() {
        return share;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{title=" + title + ", startTime=" + startTime + ", endTime=" + endTime
                + ", share=" + share + "}";
    }
}
