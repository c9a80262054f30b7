/*
 * Singleton that receives GPS status events and forwards each one to every registered entry. It
 * posts the call onto that entry's Handler, so each listener runs on its own handler thread, and
 * getListener hands out the one forwarding listener.
 */
package com.fenronor.jedai.core.internal;

import android.location.GpsStatus;

import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class GpsListenerHolder
extends ListenerRegistry2 {
    public final GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener(){

        @Override
        public final void onGpsStatusChanged(final int event) {
            Iterator iterator = GpsListenerHolder.this.handlers.iterator();
            while (iterator.hasNext()) {
                // Every registered listener must be a GpsStatus.Listener, or the cast inside run
                // fails.
                final PrioritizedHandler prioritizedHandler = (PrioritizedHandler)iterator.next();
                prioritizedHandler.handler.post(new Runnable() {

                    @Override
                    public final void run() {
                        ((GpsStatus.Listener)prioritizedHandler.listener).onGpsStatusChanged(event);
                    }
                });
            }
        }
    };

    @Inject
    public GpsListenerHolder(TrackingListener trackingListener) {
        super(trackingListener);
    }

    @Override
    public final Object getListener() {
        return this.gpsStatusListener;
    }
}
