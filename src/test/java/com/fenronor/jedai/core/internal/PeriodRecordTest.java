/*
 * Builds one-hour records starting at 10:00 on chosen days and checks when two of them are equal.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Calendar;

import org.junit.Test;

// A PeriodRecord keeps, beside the slot of its start, the month its start falls in.
public class PeriodRecordTest {

    private static PeriodRecord record(int month, int day) {
        Calendar start = Calendar.getInstance();
        // clear zeroes the fields that getInstance filled from the current time, including seconds
        // and milliseconds, so records built for the same day are equal.
        start.clear();
        start.set(2024, month, day, 10, 0);
        long from = start.getTimeInMillis();
        return new PeriodRecord(new RecordName("visits"), new RecordCategory("home"), new RecordKind(1),
                from, from + 3600000L);
    }

    @Test
    public void recordsOfTheSameSlotDifferByMonth() {
        // Days seven apart in one month compare equal, while the same day in the next month does
        // not.
        assertEquals(record(Calendar.JANUARY, 10), record(Calendar.JANUARY, 17));
        assertNotEquals(record(Calendar.JANUARY, 10), record(Calendar.FEBRUARY, 10));
    }
}
