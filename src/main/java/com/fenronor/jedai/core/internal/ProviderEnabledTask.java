/*
 * Defers a provider-enabled notification so that it reaches the entry's listener when the entry's
 * handler runs the posted task.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;

final class ProviderEnabledTask implements Runnable {

    private String provider;
    private PrioritizedHandler<LocationListener> handler;

    ProviderEnabledTask(PrioritizedHandler<LocationListener> handler, String provider) {
        this.handler = handler;
        this.provider = provider;
    }

    @Override
    public final void run() {
        // Forwards the provider name exactly as the dispatcher received it.
        handler.listener.onProviderEnabled(provider);
    }

}
