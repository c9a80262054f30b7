/*
 * The test sets running directly and adds one task that logs each lifecycle call. It then checks
 * that cancelAll produces only a stop call and empties the scheduler's task list. The task's
 * listenerCount of 1 makes it look in use, yet no pulse is logged.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.timer.TimerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// cancelAll stops every running timer task and forgets it, without firing its listeners.
@RunWith(RobolectricTestRunner.class)
public class TimerScheduler2Test {

    @Test
    public void cancelAllStopsAndDropsTheRunningTasks() {
        Handler main = new Handler(Looper.getMainLooper());
        TimerScheduler2 scheduler = new TimerScheduler2(null, main, null, new MainThreadPoster(main));
        final StringBuilder calls = new StringBuilder();
        // Each call the scheduler makes on this task is appended to calls, so the log shows both
        // the kind and the order of calls.
        scheduler.tasks.add(new ScheduledReportTask() {
            public void start() { calls.append("start;"); }
            public void stop() { calls.append("stop;"); }
            public void addListener(@NonNull TimerListener listener) { }
            public void removeListener(@NonNull TimerListener listener) { }
            public void notifyListeners() { calls.append("pulse;"); }
            public long getIntervalMillis() { return 60000L; }
            public int listenerCount() { return 1; }
            public boolean hasListener(@NonNull TimerListener listener) { return false; }
        });
        // Setting running by hand instead of calling start keeps start out of the log, so the log
        // begins empty.
        scheduler.running = true;

        scheduler.cancelAll();

        // Exactly one stop and neither start nor pulse: the task is stopped once and its listeners
        // are never notified.
        assertEquals("stop;", calls.toString());
        assertTrue(scheduler.tasks.isEmpty());
    }
}
