package com.fenronor.jedai.common.schedule;

import java.util.List;

/**
 * A day as cells, sorted by their start time.
 */
public class Schedule {

    private final List<Cell> cells;

    public Schedule(List<Cell> cells) {
        this.cells = cells;
    }

    @Override
    public String toString() {
        return "Schedule{cells=" + cells + "}";
    }
}
