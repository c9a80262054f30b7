/*
 * Binds LocationProviderBase to a provider name decoded by decryptName, with the injected
 * ClusterCalculator acting as the listener registry. getName decodes the same name again on each
 * call.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Location provider for the primary platform provider, whose name is stored encrypted.
 */
public final class PrimaryLocationProvider extends LocationProviderBase {

    @Inject
    public PrimaryLocationProvider(Context context,
                                   LocationManager locationManager,
                                   ClusterCalculator clusterCalculator,
                                   HomeOfficeClusterCalculator.ClusterData balanceData,
                                   @Named("manager") Handler handler) {
        super(context,
                locationManager,
                clusterCalculator,
                decryptName("").intern(),
                balanceData,
                handler);
    }

    private static long key = -444147976723383828L;

    @Override
    public final String getName() {
        return decryptName("").intern();
    }

    private static String decryptName(String s) {
        char[] chars = s != null ? s.toCharArray() : null;

        // The first four chars of the expanded buffer act as a key. Each later char i is XORed
        // with buffer[i % 4] and (i - 4) * key, so index 5 uses buffer[1] and key * 1. The
        // returned string skips those four chars.
        char[] buffer = KeyExpander.expand(key, chars);
        for (int i = 4; i < buffer.length; i++) {
            buffer[i] = (char) (buffer[i] ^ buffer[i % 4] ^ (i - 4) * key);
        }
        return new String(buffer, 4, buffer.length - 4);
    }
}
