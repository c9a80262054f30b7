/*
 * getListener hands out stepListener, and its onRange only posts work, one Runnable for each entry
 * of the inherited handlers collection. The caller therefore returns without waiting for any
 * listener, and each listener runs on its own entry's Handler.
 */
package com.fenronor.jedai.core.internal;

import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands each step count read from the step counter sensor on to the registered {@link RangeListener}s,
 * each on its own handler.
 */
@Singleton
public class BroadcastRegistry extends ListenerRegistry2<RangeListener> {

    public final RangeListener stepListener = new RangeListener() {
        @Override
        public final void onRange(final int steps, final long timestamp) {
            for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                // Each entry must be a PrioritizedHandler whose listener is a RangeListener, or
                // the casts fail with a ClassCastException.
                final PrioritizedHandler handler = (PrioritizedHandler) iterator.next();
                handler.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((RangeListener) handler.listener).onRange(steps, timestamp);
                    }
                });
            }
        }
    };

    @Inject
    public BroadcastRegistry(TrackingListener trackingListener) {
        super(trackingListener);
    }

    @Override
    public final RangeListener getListener() {
        return stepListener;
    }
}
