package com.fenronor.jedai.common.timeline;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The lines (visits and activities) between two times, sorted by start; {@code null} lines when the data could not
 * be read.
 */
public class Timeline {

    private final long startTimestamp;
    private final long stopTimestamp;
    @Nullable
    private final List<Line> lines;

    public Timeline(long startTimestamp, long stopTimestamp, @Nullable List<Line> lines) {
        this.startTimestamp = startTimestamp;
        this.stopTimestamp = stopTimestamp;
        this.lines = lines;
    }

    @Override
    public String toString() {
        return "Timeline{startTimestamp=" + startTimestamp + ", stopTimestamp=" + stopTimestamp + ", lines=" + lines
                + "}";
    }
}
