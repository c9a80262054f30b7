/*
 * Holds one API with an old and a new count, so that a posted runnable can later pass both to that
 * API's notifyChange.
 */
package com.fenronor.jedai.core.internal;

final class ApiNotifyTask implements Runnable {

    private WeekDataApi api;
    private int oldCount;
    private int newCount;

    ApiNotifyTask(WeekDataApi api, int oldCount, int newCount) {
        this.api = api;
        this.oldCount = oldCount;
        this.newCount = newCount;
    }

    @Override
    public final void run() {
        api.notifyChange(oldCount, newCount);
    }
}
