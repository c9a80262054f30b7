/*
 * ReportScheduler forwards a replayed interval only to tasks while it is running, and then only to
 * the task whose interval matches. Two counting tasks are added straight to the scheduler's tasks
 * list. flushReports is then called three times: before start, while running, and after stop. The
 * notify counts show when a flush has an effect.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.timer.TimerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportSchedulerTest {

    /**
     * A task fake that only counts start, stop and notifyListeners calls. The interval is fixed at
     * construction and is the only value the scheduler can match on.
     */
    private static final class CountingTask implements ScheduledReportTask {
        final long interval;
        int started;
        int stopped;
        int notified;

        CountingTask(long interval) {
            this.interval = interval;
        }

        @Override public void start() { started++; }
        @Override public void stop() { stopped++; }
        @Override public void addListener(@NonNull TimerListener listener) { }
        @Override public void removeListener(@NonNull TimerListener listener) { }
        @Override public void notifyListeners() { notified++; }
        @Override public long getIntervalMillis() { return interval; }
        @Override public int listenerCount() { return 0; }
        @Override public boolean hasListener(TimerListener listener) { return false; }
    }

    @Test
    public void replayedIntervalFlushesOnlyItsTaskWhileRunning() {
        Handler main = new Handler(Looper.getMainLooper());
        ReportScheduler scheduler = new ReportScheduler(null, main, null, new MainThreadPoster(main));
        CountingTask minute = new CountingTask(60000L);
        CountingTask hour = new CountingTask(3600000L);
        // The tasks are put straight into the package-visible list, so they exist before start and
        // have no listeners.
        scheduler.tasks.add(minute);
        scheduler.tasks.add(hour);

        // Before start, a flush whose interval matches a task still notifies nothing.
        scheduler.flushReports(60000L);
        assertEquals(0, minute.notified);

        scheduler.start();
        assertEquals(1, minute.started);
        assertEquals(1, hour.started);
        // 60000 ms matches only the minute task; the hour task's 3600000 ms differs, so
        // hour.notified stays 0.
        scheduler.flushReports(60000L);
        assertEquals(1, minute.notified);
        assertEquals(0, hour.notified);

        scheduler.stop();
        assertEquals(1, hour.stopped);
        // After stop, the same flush again leaves the count at 1.
        scheduler.flushReports(60000L);
        assertEquals(1, minute.notified);
    }
}
