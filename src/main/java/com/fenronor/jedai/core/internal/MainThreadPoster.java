/*
 * Runs work on the injected main handler's thread, inline when already there, and holds the static
 * matcher that ScheduleGenerator's merge step uses to find a cell that the next cell continues.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;
import android.os.Looper;

import com.fenronor.jedai.common.schedule.Cell;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class MainThreadPoster {

    MainThreadPoster() {}

    @Inject
    public MainThreadPoster(@Named("main") Handler handler) {
        this.handler = handler;
    }

    private Handler handler;

    public void post(Runnable runnable, boolean force) {
        // Runs inline only on the handler's own looper and without force; with force it always
        // queues, so the runnable runs after the current message.
        if (Looper.myLooper() == handler.getLooper() && !force) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public void post(Runnable runnable) {
        post(runnable, false);
    }

    static int indexOfMatch(List<Cell> cells, Cell cell) {
        for (Cell candidate : cells) {
            // A match needs an equal share, titles that are equal or both null, and an end time
            // equal to the new cell's start; the first match wins, else -1.
            if (candidate.getShare() == cell.getShare() && (candidate.getTitle() == null && cell.getTitle() == null
                    || candidate.getTitle() != null && candidate.getTitle().equals(cell.getTitle()))
                    && candidate.getEndTime() == cell.getStartTime()) {
                return cells.indexOf(candidate);
            }
        }
        return -1;
    }
}
