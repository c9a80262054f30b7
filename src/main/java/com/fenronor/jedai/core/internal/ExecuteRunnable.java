/*
 * Runs on the scheduler's executor, where it asks the mode selector for its mode and posts a
 * DispatchRunnable carrying that mode through the scheduler's MainThreadPoster. The outcome of the
 * attempt is then applied by that runnable, not by this one.
 */
package com.fenronor.jedai.core.internal;

final class ExecuteRunnable implements Runnable {
    private ModeSelector modeSelector;
    private RetryEntry retryEntry;
    private TaskScheduler taskScheduler;

    ExecuteRunnable(TaskScheduler taskScheduler, ModeSelector modeSelector, RetryEntry retryEntry) {
        this.taskScheduler = taskScheduler;
        this.modeSelector = modeSelector;
        this.retryEntry = retryEntry;
    }

    @Override
    public final void run() {
        TaskScheduler scheduler = this.taskScheduler;
        ModeSelector modeSelector = this.modeSelector;
        RetryEntry entry = this.retryEntry;
        scheduler.runnableExecutor.post(new DispatchRunnable(scheduler, entry, modeSelector.mode()), false);
        int i = TaskScheduler.phase + 85;
        TaskScheduler.counter = i % 128;
        if (i % 2 != 0) {
            int i2 = 57 / 0;
        }
    }
}
