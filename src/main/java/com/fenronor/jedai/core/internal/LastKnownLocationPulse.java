package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.location.LocationListener;

import com.fenronor.jedai.common.timer.TimerListener;

final class LastKnownLocationPulse implements TimerListener {
    private static char firstKey = '\uc62c';
    private static char secondKey = '\u3cc5';
    private static char thirdKey = '\ud47e';
    private static char fourthKey = '\u3544';
    private LastKnownLocationTask lkLocationTask;

    LastKnownLocationPulse(LastKnownLocationTask task) {
        lkLocationTask = task;
    }

    @Override
    public final void pulse() {
        Location lastKnownLocation = null;
        try {
            lastKnownLocation = lkLocationTask.locationManager.getLastKnownLocation(lkLocationTask.provider);
        } catch (Throwable e) {
            LastKnownLocationTask.logger.error(e, unscrambleString("").intern());
        }
        if (lastKnownLocation != null) {
            lkLocationTask.listenerRegistry.getListener().onLocationChanged(lastKnownLocation);
        }
    }

    private static String unscrambleString(String str) {
        char[] charArray = str != null ? str.toCharArray() : (char[]) null;
        char[] pair = new char[2];
        char[] decoded = new char[charArray.length];
        int i = 0;
        while (i < charArray.length) {
            pair[0] = charArray[i];
            pair[1] = charArray[i + 1];
            StringCipher.decodePair(pair, firstKey, secondKey,
                    thirdKey, fourthKey);
            decoded[i] = pair[0];
            decoded[i + 1] = pair[1];
            i += 2;
        }
        // The first decoded character holds the length of the text.
        int length = decoded[0];
        return new String(decoded, 1, length);
    }
}
