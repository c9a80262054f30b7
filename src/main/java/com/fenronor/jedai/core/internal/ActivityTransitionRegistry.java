/*
 * An injected singleton built on ListenerRegistry2, which supplies the handlers collection. The
 * single listener it exposes fans each event out by posting one call per registered
 * PrioritizedHandler onto that handler.
 */
package com.fenronor.jedai.core.internal;

import com.google.android.gms.location.ActivityTransitionEvent;

import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands each activity transition that {@link ActivityRecognitionController} receives on to the registered
 * {@link ActivityTransitionListener}s, each on its own handler.
 */
@Singleton
public final class ActivityTransitionRegistry extends ListenerRegistry2<ActivityTransitionListener> {

    /**
     * Created once per registry, so getListener always hands out this same instance.
     */
    public final ActivityTransitionListener transitionListener = new ActivityTransitionListener() {
        @Override
        public final void onActivityTransition(final ActivityTransitionEvent event) {
            // The raw iterator over the inherited handlers needs the casts below.
            for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                final PrioritizedHandler handler = (PrioritizedHandler) iterator.next();
                // Posting queues delivery on each handler's thread, so this loop returns without
                // waiting for any listener, and the event is captured as final for the runnable.
                handler.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ActivityTransitionListener) handler.listener).onActivityTransition(event);
                    }
                });
            }
        }
    };

    @Inject
    public ActivityTransitionRegistry(TrackingListener trackingListener) {
        super(trackingListener);
    }

    @Override
    public final ActivityTransitionListener getListener() {
        return transitionListener;
    }
}
