package com.fenronor.jedai.common.schedule;

/**
 * A cell spent in an activity; its title is the activity.
 */
public class ActivityCell extends Cell {

    private final int details;

    public ActivityCell(String activity, int startTime, int endTime, int share, int details) {
        super(activity, startTime, endTime, share);
        this.details = details;
    }

    @Override
    public String toString() {
        return super.toString() + "{details=" + details + "}";
    }
}
