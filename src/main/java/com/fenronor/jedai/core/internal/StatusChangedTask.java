/*
 * Defers a status-change notification by capturing the provider, status code and extras Bundle,
 * then passes all three unchanged to the entry's listener when the entry's handler runs the posted
 * task.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;
import android.os.Bundle;

final class StatusChangedTask implements Runnable {

    private Bundle extras;
    private String provider;
    private int status;
    private PrioritizedHandler<LocationListener> handler;

    StatusChangedTask(PrioritizedHandler<LocationListener> handler, String provider, int status, Bundle extras) {
        this.handler = handler;
        this.provider = provider;
        this.status = status;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // Every task posted for one callback receives the same extras reference.
        handler.listener.onStatusChanged(provider, status, extras);
    }
}
