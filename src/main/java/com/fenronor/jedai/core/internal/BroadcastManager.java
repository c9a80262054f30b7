/*
 * Singleton that holds the list of IntentHandler listeners and a Receiver bound to itself.
 * Broadcasts that reach receiver are posted to the handler named "manager", where DispatchTask
 * hands them to each listener in list order.
 */
package com.fenronor.jedai.core.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class BroadcastManager {

    public List<IntentHandler> listeners = new ArrayList<>();
    public final Context context;
    final Handler handler;
    public final BroadcastReceiver receiver = new Receiver(this);

    @Inject
    public BroadcastManager(Context context, @Named("manager") Handler handler) {
        this.context = context;
        this.handler = handler;
    }
}
