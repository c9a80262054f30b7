/*
 * BroadcastReceiver that does no work in onReceive itself. It wraps the intent in a DispatchTask
 * and posts it to the manager's handler, so the listeners run on that handler's thread.
 */
package com.fenronor.jedai.core.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class Receiver
        extends BroadcastReceiver {

    final BroadcastManager broadcastManager;

    Receiver(BroadcastManager broadcastManager) {
        this.broadcastManager = broadcastManager;
    }

    public final void onReceive(Context context, Intent intent) {
        this.broadcastManager.handler.post(new DispatchTask(this, intent));
    }
}
