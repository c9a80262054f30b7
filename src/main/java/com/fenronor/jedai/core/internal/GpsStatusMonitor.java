/*
 * Ties the GPS status listener kept in an injected GpsListenerHolder to the start/stop lifecycle
 * of BaseEventHandler. isAvailable runs three checks in order: a permission, that a provider is
 * listed and resolvable, and that this provider is enabled. The permission and provider names come
 * from the local decoder. start and stop call the superclass first and touch the LocationManager
 * listener only when it returns true.
 */
package com.fenronor.jedai.core.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.location.LocationProvider;

import java.util.List;

import javax.inject.Inject;

/**
 * Registers the GPS status listener on start and removes it on stop.
 * Available only when the required permission is granted
 * and the provider exists and is enabled.
 */
public final class GpsStatusMonitor extends BaseEventHandler {

    private Context context;
    private LocationManager locationManager;

    /**
     * The same gpsStatusListener instance is passed to both add and remove, so removal in stop
     * detaches exactly what start attached.
     */
    private GpsListenerHolder listenerHolder;

    @Inject
    public GpsStatusMonitor(Context context,
                            LocationManager locationManager,
                            GpsListenerHolder listenerHolder) {
        this.context = context;
        this.locationManager = locationManager;
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final String getName() {
        // The name is a decoded constant, interned so that equal names share one String instance.
        return decrypt(9, 140, 1, "", false).intern();
    }

    private boolean hasPermission(final String permissionName) {
        try {
            // Any Throwable from the permission check is caught and reported as not granted, so
            // availability checks never throw from here.
            return context.checkCallingOrSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable e) {
            return false;
        }
    }

    private boolean hasProvider(final String providerName) {
        // A null provider list counts as no providers rather than failing.
        List<String> providerNames = locationManager.getAllProviders();
        if (providerNames == null) return false;

        for (String name : providerNames) {
            if (name.equals(providerName)) {
                LocationProvider locationProvider = locationManager.getProvider(name);
                // A name that is listed but that getProvider cannot resolve, or resolves under
                // another name, is not counted as present.
                if (locationProvider != null && locationProvider.getName().equals(providerName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean isAvailable() {
        // The permission is checked before any provider query, so provider lookups run only after
        // it is granted.
        if (!hasPermission(decrypt(39, 131, 6, "", true).intern())) {
            return false;
        }
        if (!hasProvider(decrypt(3, 153, 2, "", true).intern())) {
            return false;
        }
        // Existing and enabled are separate checks, because a provider can be listed while
        // switched off.
        return locationManager.isProviderEnabled(decrypt(3, 153, 2, "", true).intern());
    }

    @Override
    @SuppressLint("MissingPermission")
    public final boolean start(Matcher matcher) {
        // Registration happens only after the superclass accepts the start, so a refused start
        // leaves no listener attached.
        if (super.start(matcher)) {
            locationManager.addGpsStatusListener(listenerHolder.gpsStatusListener);
            return true;
        }
        return false;
    }

    @Override
    public final boolean stop() {
        // This mirrors start: the listener is removed only when the superclass reports a
        // successful stop.
        if (super.stop()) {
            locationManager.removeGpsStatusListener(listenerHolder.gpsStatusListener);
            return true;
        }
        return false;
    }

    /**
     * Subtracted from every shifted char, so the net per-char shift is shift minus 43, wrapping in
     * 16-bit char arithmetic.
     */
    private static int charOffset = 43;

    // Decodes a string constant: shifts each char, rotates the result and optionally reverses it.
    private static String decrypt(int length, int shift, int rotation, String encrypted, boolean reverse) {
        char[] encryptedChars = encrypted != null ? encrypted.toCharArray() : null;
        char[] tempArray = new char[length];
        for (int i = 0; i < length; i++) {
            tempArray[i] = (char) (shift + encryptedChars[i]);
            tempArray[i] -= charOffset;
        }
        // Left rotation by rotation places: for "abcd" with rotation 1, holder[0] goes to the end
        // and holder[1..3] to the front, giving "bcda". A rotation of zero or less skips the step.
        if (rotation > 0) {
            char[] holder = new char[length];
            System.arraycopy(tempArray, 0, holder, 0, length);
            System.arraycopy(holder, 0, tempArray, length - rotation, rotation);
            System.arraycopy(holder, rotation, tempArray, 0, length - rotation);
        }
        // Reversal runs after rotation, so "bcda" becomes "adcb".
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = tempArray[length - i - 1];
            }
            tempArray = reversed;
        }
        return new String(tempArray);
    }
}
