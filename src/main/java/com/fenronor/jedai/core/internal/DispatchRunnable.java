/*
 * Finishes one attempt of a retry entry after its mode is known. ExecuteRunnable builds it with
 * the mode read from the entry's selector and posts it through the scheduler's MainThreadPoster.
 * Depending on the entry's readiness and that mode, it does one of three things: it releases the
 * store mark set by TaskScheduler.runDueTasks, it completes the schedule's state, or it records a
 * failure and re-enqueues the entry with its delay.
 */
package com.fenronor.jedai.core.internal;

final class DispatchRunnable implements Runnable {
    private ModeSelector.Mode mode;
    private RetryEntry retryEntry;
    private TaskScheduler taskScheduler;

    /**
     * The mode is the value ExecuteRunnable read from the selector on the executor thread, carried
     * here so this runnable does not query the selector again.
     */
    DispatchRunnable(TaskScheduler taskScheduler, RetryEntry retryEntry, ModeSelector.Mode mode) {
        this.taskScheduler = taskScheduler;
        this.retryEntry = retryEntry;
        this.mode = mode;
    }

    @Override
    public final void run() {
        TaskScheduler scheduler = this.taskScheduler;
        RetryEntry entry = this.retryEntry;
        ModeSelector.Mode mode = this.mode;
        int i = TaskScheduler.counter + 17;
        TaskScheduler.phase = i % 128;
        if (i % 2 == 0) {
        }
        TaskScheduler.logger.fine(TaskScheduler.decrypt('\uc848', "", 0, "", "").intern(), entry.toString(), mode);
        // Clearing pending undoes the flag set in runDueTasks, so a later pass may pick this entry
        // again whichever branch follows.
        entry.pending = false;
        // A ready entry only has its store mark released, the counterpart of mark(entry, true) in
        // runDueTasks; no state is completed and no failure is counted.
        if (entry.isReady()) {
            scheduler.clusterStore.mark(entry, false);
            return;
        }
        finish: {
            // DIRECT and QUEUED both leave this block and reach the completeState call after it;
            // every other mode counts as a failed attempt.
            if (mode != ModeSelector.Mode.DIRECT) {
                int i2 = TaskScheduler.counter + 87;
                TaskScheduler.phase = i2 % 128;
                switch (i2 % 2 == 0 ? 0 : 1) {
                    case 1:
                        if (mode == ModeSelector.Mode.QUEUED) {
                            break finish;
                        }
                        break;
                    default:
                        ModeSelector.Mode mode2 = ModeSelector.Mode.QUEUED;
                        ((TaskScheduler) null).hashCode();
                        if (mode == mode2) {
                            break finish;
                        }
                        break;
                }
                // A failed attempt is retried until the schedule's attempt limit is reached.
                entry.markFailed();
                // Case 20 is taken while retryCount, read after markFailed, is below the
                // schedule's maximum. For example, with a maximum of 3, a count of 2 re-enqueues
                // the entry after getDelay and a count of 3 completes the state instead.
                switch (entry.retryCount >= RetryEntry.Schedule.getMaxAttempts(entry.schedule) ? '\b' : 20) {
                    case 20:
                        TaskScheduler.logger.fine(TaskScheduler.decrypt('\0', "", -518728564, "", "").intern(), entry.toString(), Integer.valueOf(entry.retryCount), Integer.valueOf(RetryEntry.Schedule.getMaxAttempts(entry.schedule)), Long.valueOf(RetryEntry.Schedule.getDeadline(entry.schedule)));
                        scheduler.clusterStore.enqueue(entry, entry.getDelay());
                        return;
                    default:
                        TaskScheduler.logger.fine(TaskScheduler.decrypt('\ue675', "", 1436599732, "", "").intern(), entry.toString(), Integer.valueOf(entry.retryCount));
                        scheduler.clusterStore.completeState(RetryEntry.Schedule.getState(entry.schedule));
                        return;
                }
            }
        }
        // Reached only for DIRECT or QUEUED mode on an entry that was not ready.
        scheduler.clusterStore.completeState(RetryEntry.Schedule.getState(entry.schedule));
        int i3 = TaskScheduler.phase + 39;
        TaskScheduler.counter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 16 / 0;
        }
    }
}
