/*
 * Fans out location callbacks: each of the four LocationListener events becomes one task per
 * registered entry, and each task is posted through that entry's own handler. Subclasses override
 * onLocationChanged to notify the tracking listener first and then call this implementation. The
 * listener collection passed in is kept as given, and it is read again on every event.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.Collection;

abstract class LocationListenerDispatcher implements LocationListener {

    private static final JedAILogger LOGGER = JedAILogger.getLogger(LocationListenerDispatcher.class);

    /**
     * XORed into every character that decryptString produces; initDecodeKey sets it from the
     * static initializer, before any callback can run.
     */
    private static long decodeKey;

    static {
        initDecodeKey();
    }

    /**
     * Protected so that subclasses can notify it before the fan-out happens.
     */
    protected final TrackingListener trackingListener;

    private Collection<PrioritizedHandler<LocationListener>> listeners;


    public LocationListenerDispatcher(
            TrackingListener trackingListener,
            Collection<PrioritizedHandler<LocationListener>> listeners) {

        this.trackingListener = trackingListener;
        this.listeners = listeners;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Logs the location's text at the finest level before the fan-out.
        LOGGER.finest(decryptString("").intern(), location.toString());
        for (PrioritizedHandler<LocationListener> handler : listeners) {
            // Each entry gets its own task, so a listener runs through its own handler and never
            // directly on the calling thread.
            handler.handler.post(new LocationChangedTask(handler, location));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        for (PrioritizedHandler<LocationListener> handler : listeners) {
            handler.handler.post(new StatusChangedTask(handler, provider, status, extras));
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        for (PrioritizedHandler<LocationListener> handler : listeners) {
            handler.handler.post(new ProviderEnabledTask(handler, provider));
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        for (PrioritizedHandler<LocationListener> handler : listeners) {
            handler.handler.post(new ProviderDisabledTask(handler, provider));
        }
    }

    /**
     * Decodes an obfuscated string constant whose first character is the per-string seed.
     */
    private static String decryptString(String encoded) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // The first character is the seed and is not part of the output, so a four-character input
        // yields three characters.
        char seed = chars[0];
        char[] result = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            // Output character i-1 is input character i XORed with i times the seed and with
            // decodeKey, and the (char) cast keeps only the low 16 bits; with seed s, position 2
            // is XORed with 2*s.
            result[i - 1] = (char) (int) (chars[i] ^ i * seed ^ decodeKey);
        }
        return new String(result);
    }

    static void initDecodeKey() {
        decodeKey = 1257797042775394736L;
    }
}
