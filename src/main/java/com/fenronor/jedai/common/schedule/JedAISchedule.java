package com.fenronor.jedai.common.schedule;

/**
 * The user's typical day, built from the recorded activities and places.
 */
public interface JedAISchedule {

    /**
     * @param startTime   start of the period the schedule is built from
     * @param endTime     end of that period
     * @param min         the least share, in percent, a cell gets on its own; smaller shares go into an {@link OtherCell}
     * @param step        shares are rounded down to multiples of this percentage
     * @param granularity the length of a cell, in minutes
     * @param merge       whether adjacent cells of the same title and share are joined
     */
    Schedule getSchedule(int startTime, int endTime, int min, int step, int granularity, boolean merge);
}
