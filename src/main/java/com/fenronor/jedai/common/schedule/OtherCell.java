package com.fenronor.jedai.common.schedule;

import java.util.List;

/**
 * The rest of a span: what no cell of its own covers, with the cells whose share was too small to stand alone.
 */
public class OtherCell extends Cell {

    private final List<Cell> groupedEntries;

    public OtherCell(String title, int startTime, int endTime, int share, List<Cell> groupedEntries) {
        super(title, startTime, endTime, share);
        this.groupedEntries = groupedEntries;
    }

    @Override
    public String toString() {
        return super.toString() + "{groupedEntries=" + groupedEntries + "}";
    }
}
