package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

// The other scheduled jobs: one runs its handler and is dispatched in the default mode, the other is
// enabled or disabled as its source says.
public class TaskModeSelectorTest {

    @Test
    public void handlerJobRunsItsHandlerEachTime() {
        AtomicInteger runs = new AtomicInteger();
        DelegatingModeSelector selector = new DelegatingModeSelector(runs::incrementAndGet);
        assertEquals(ModeSelector.Mode.DEFAULT, selector.mode());
        selector.mode();
        assertEquals(2, runs.get());
    }

    @Test
    public void sourceJobFollowsTheSource() {
        assertEquals(ModeSelector.Mode.ENABLED, new WeekdayOnsetModeSelector(() -> true).mode());
        assertEquals(ModeSelector.Mode.DISABLED, new WeekdayOnsetModeSelector(() -> false).mode());
    }
}
