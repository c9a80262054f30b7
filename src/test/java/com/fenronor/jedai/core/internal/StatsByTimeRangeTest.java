/*
 * StatsByTimeRange.getBounds is driven with a fake factory. The fake records which factory method
 * was chosen and with what amount, instead of computing real times. Each assertion therefore reads
 * the method code from start and the amount from end. The FileUtils argument and the time passed
 * take no part in what the fake returns.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;

import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.common.stats.TimeRange;

import org.junit.Test;

// The bounds of a statistic come from the range method its time range names: the default range of the monthly
// statistics is the last 30 days, a statistic without a range takes the factory's default month, an event range its month.
public class StatsByTimeRangeTest {

    /**
     * A fixed instant passed as the time. The fake factory ignores its time arguments, so this
     * value does not affect any assertion.
     */
    private static final long NOW = 1_700_000_000_000L;

    @Test
    public void rangesPickTheirFactoryMethod() {
        StatsByTimeRange byRange = new StatsByTimeRange(new RecordingFactory(), new FileUtils());

        // DRIVING_TIME's default range is turned into lastDays with 30 days.
        LegPair monthly = byRange.getBounds(Stats.Type.DRIVING_TIME.getDefaultTimeRange(), NOW);
        assertEquals(TimeBound.of(LAST_DAYS), monthly.start);
        assertEquals(TimeBound.of(30), monthly.end);

        // TimeRange.NONE is dispatched to month with offset -1.
        LegPair none = byRange.getBounds(TimeRange.NONE, NOW);
        assertEquals(TimeBound.of(MONTH), none.start);
        assertEquals(TimeBound.of(-1), none.end);

        // "3_EVENTS" also goes to month, here with offset 2.
        LegPair third = byRange.getBounds(TimeRange.valueOf("3_EVENTS"), NOW);
        assertEquals(TimeBound.of(MONTH), third.start);
        assertEquals(TimeBound.of(2), third.end);
    }

    /**
     * Method codes stored in a result's start bound. OTHER is shared by every factory method the
     * test expects not to be chosen, so a wrong dispatch shows up as a start of 3.
     */
    private static final int LAST_DAYS = 1;
    private static final int MONTH = 2;
    private static final int OTHER = 3;

    // Answers with the method called (start) and the amount passed (end).
    private static final class RecordingFactory implements TimeRangeFactory {
        /**
         * Packs a method code and an amount into the two bounds of a LegPair, both made through
         * TimeBound.of.
         */
        private static LegPair of(int method, int amount) {
            return new LegPair(TimeBound.of(method), TimeBound.of(amount));
        }

        @Override public LegPair lastDays(int days, long timeInclusive) { return of(LAST_DAYS, days); }
        @Override public LegPair dayBefore(int days, long timeInclusive) { return of(OTHER, days); }
        @Override public LegPair lastWeeks(int weeks, long timeInclusive) { return of(OTHER, weeks); }
        @Override public LegPair weekBefore(int weeks, long timeInclusive) { return of(OTHER, weeks); }
        @Override public LegPair lastMonths(int months, long timeInclusive) { return of(OTHER, months); }
        @Override public LegPair monthBefore(int months, long timeInclusive) { return of(OTHER, months); }
        @Override public LegPair month(int offset, long timeInclusive) { return of(MONTH, offset); }
        @Override public LegPair currentWeek(long timeInclusive) { return of(OTHER, 0); }
        @Override public LegPair allTime(long endTimeExclusive) { return of(OTHER, 0); }
        @Override public LegPair currentYear(long timeInclusive) { return of(OTHER, 0); }
        @Override public LegPair previousYear(long timeInclusive) { return of(OTHER, 0); }
        @Override public LegPair currentDay(long timeInclusive) { return of(OTHER, 0); }
    }
}
