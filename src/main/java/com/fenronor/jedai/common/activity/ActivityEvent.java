/*
 * Carries one activity transition to listeners. The base event holds the type, timestamp and
 * location, and this class adds the activity's start time, its type code and a confidence value.
 * toString appends these to the base text and renders the type through activityToString.
 */
package com.fenronor.jedai.common.activity;

import androidx.annotation.Nullable;

import com.fenronor.jedai.common.JedAIEvent;
import com.fenronor.jedai.common.poi.Point;

/**
 * The start (type 16) or the end (type 32) of an activity.
 */
public class ActivityEvent extends JedAIEvent {

    private final long startTimestamp;
    private final int confidence;
    private final int activityType;

    public ActivityEvent(long startTimestamp, long timestamp, @Nullable Point location, long type, int confidence,
            int activityType) {
        super(type, timestamp, location);
        this.startTimestamp = startTimestamp;
        this.confidence = confidence;
        this.activityType = activityType;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getConfidence() {
        return confidence;
    }

    /**
     * Text form of an activity type code, for logs.
     */
    public static String activityToString(int activity) {
        // Gives the code as its decimal digits, e.g. 7 becomes "7".
        return String.valueOf(activity);
    }

    @Override
    public String toString() {
        return super.toString() + "{startTimestamp=" + startTimestamp + ", activityType="
                + activityToString(activityType) + ", confidence=" + confidence + "}";
    }
}
