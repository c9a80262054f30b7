package com.fenronor.jedai.core.internal;

/**
 * Told by {@link ApiNotifier} when the count it computes for the device's country changes.
 */
public interface WeekDataApi {

    void notifyChange(int oldCount, int newCount);
}
