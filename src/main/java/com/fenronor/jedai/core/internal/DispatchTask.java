/*
 * Delivers one broadcast Intent to each IntentHandler in the manager's listener list, in list
 * order, when the handler runs this task. An exception from one listener stops delivery to the
 * listeners after it.
 */
package com.fenronor.jedai.core.internal;

import android.content.Intent;

import java.util.List;

final class DispatchTask
        implements Runnable {

    private Receiver receiver;

    private Intent intent;

    DispatchTask(Receiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public final void run() {
        List<IntentHandler> listeners = receiver.broadcastManager.listeners;
        for (IntentHandler intentHandler : listeners) {
            intentHandler.handle(intent);
        }
    }
}
