/*
 * A one-off report entry with a 24 h interval, network required, 3 retries and a 1 h retry delay
 * starts with a deadline of 1000 + 86400000 = 86401000. Each markFailed moves the deadline to
 * timestamp plus retryCount times the delay: 3601000 after one failure and 7201000 after two.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class RetryEntryTest {

    @Test
    public void failedOneOffJobBacksOffByItsRetryDelayUntilItsLimit() {
        RetryEntry.Builder builder = new RetryEntry.Builder("report");
        builder.intervalMillis = 86400000L;
        builder.requiresNetwork = true;
        builder.maxRetries = 3L;
        builder.retryDelayMillis = 3600000L;
        RetryEntry entry = builder.build();
        entry.timestamp = 1000L;

        assertFalse(entry.isReady());
        assertEquals(1000L + 86400000L, RetryEntry.Schedule.getDeadline(entry.schedule));
        // With requiresNetwork set, the conditions packed into the schedule read back as 1.
        assertEquals(1L, RetryEntry.Schedule.getConditions(entry.schedule));

        entry.markFailed();
        assertEquals(1000L + 3600000L, RetryEntry.Schedule.getDeadline(entry.schedule));
        entry.markFailed();
        assertEquals(1000L + 2 * 3600000L, RetryEntry.Schedule.getDeadline(entry.schedule));
        assertEquals(2, entry.retryCount);
        assertEquals(3, RetryEntry.Schedule.getMaxAttempts(entry.schedule));
    }
}
