/*
 * Receives activity-transition broadcasts from Google Play services and hands each event to the
 * listeners registered on the injected ActivityRecognitionController. Before notifying the
 * listeners, it queues a ReportCheckTask on the API wrapper's handler.
 */
package com.fenronor.jedai.core.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.api.ReportCheckTask;
import com.fenronor.jedai.core.internal.ActivityRecognitionController;
import com.fenronor.jedai.core.internal.ActivityTransitionListener;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.List;

import javax.inject.Inject;

public class TransitionBroadcastReceiver extends BroadcastReceiver {

    @Inject()
    public ActivityRecognitionController controller;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ((intent == null ? ' ' : 28) == ' ') {
            return;
        }
        if ((ActivityTransitionResult.hasResult(intent) ? (char) 1 : '@') != 1) {
            return;
        }
        ActivityTransitionResult activityTransitionResult = ActivityTransitionResult.extractResult(intent);
        if (activityTransitionResult == null) {
            return;
        }
        // Without an injector the controller field cannot be filled, so the events are dropped.
        if (JedAIApiWrapperThreadSafe.getInstance().injector == null) {
            return;
        }
        // Must run before the loop below, which reads controller.listeners.
        JedAIApiWrapperThreadSafe.getInstance().injector.inject(this);
        JedAIApiWrapperThreadSafe instance = JedAIApiWrapperThreadSafe.getInstance();
        List<ActivityTransitionEvent> events = activityTransitionResult.getTransitionEvents();
        // post() only queues the task, so it runs later on the handler's thread, after or during
        // the synchronous listener calls below.
        instance.handler.post(new ReportCheckTask(instance));
        // Every listener sees every event in the order the result lists them; a listener that
        // throws stops delivery of the remaining calls.
        for (ActivityTransitionEvent event : events) {
            for (ActivityTransitionListener listener : controller.listeners) {
                listener.onActivityTransition(event);
            }
        }
    }
}
