package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.timer.TimerListener;

/**
 * A task that can send {@link TimerListener#pulse} events to all registered {@link TimerListener}
 * when started. Can be stopped later (the same instance can be restarted if needed).
 */
public interface ScheduledReportTask {

    /**
     * Start this task repetitively after the same given delay.
     */
    void start();

    /**
     * Stops the task.
     */
    void stop();

    /**
     * Add a listener, which will get a pulse every time the task is scheduled.
     *
     * @param listener the listener to be added.
     */
    void addListener(@NonNull TimerListener listener);

    /**
     * Remove the given listener if there is any.
     *
     * @param listener the listener to be removed.
     */
    void removeListener(@NonNull TimerListener listener);

    /**
     * Dispatch a {@link TimerListener#pulse} event to every registered listener.
     */
    void notifyListeners();

    /**
     * Get the interval in milliseconds of this report
     *
     * @return the configured interval in milliseconds
     */
    long getIntervalMillis();

    /**
     * Returns the number of registered listeners.
     *
     * @return the number of registered listeners
     */
    int listenerCount();

    /**
     * Returns if a listener is already registered or not.
     *
     * @param listener the given listener to check.
     * @return if the given listener is already registered.
     */
    boolean hasListener(TimerListener listener);

}
