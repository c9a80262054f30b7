/*
 * Drives GPS location updates through the inherited location client once the superclass accepts a
 * start, and forwards each result to the injected GpsSource's listener. start() reads the interval
 * and minimum displacement from the config, lazily builds one LocationCallback and registers it on
 * the injected handler's looper. stop() unregisters that same callback, so the field must keep one
 * instance across a start and stop pair. Both methods defer to the superclass first and do nothing
 * further when it refuses.
 */
package com.fenronor.jedai.core.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class GpsLocationTracker extends LocationSource2 {

    private static final JedAILogger logger = JedAILogger.getLogger(GpsLocationTracker.class.getName());

    /**
     * Supplies the looper on which the location callbacks are delivered.
     */
    private final Handler handler;
    GpsSource gpsSource;
    /**
     * Created on the first successful start and then reused, so removeLocationUpdates in stop()
     * receives the exact instance that was registered.
     */
    private LocationCallback locationCallback;

    @Inject
    public GpsLocationTracker(Context context,
                              HomeOfficeClusterCalculator.ClusterData clusterData,
                              GpsSource gpsSource,
                              @Named("manager") Handler handler) {
        super(context, clusterData);
        this.gpsSource = gpsSource;
        this.handler = handler;
    }

    @SuppressLint("MissingPermission")
    @Override
    public final boolean start(Matcher config) {
        // Nothing is requested unless the superclass start succeeds; in that case the method
        // returns false.
        if (super.start(config)) {
            if (locationCallback == null) {
                locationCallback = new LocationCallback() {
                    public final void onLocationResult(@NonNull LocationResult locationResult) {
                        // Only the most recent location in a possibly batched result is forwarded.
                        Location location = locationResult.getLastLocation();
                        gpsSource.getLocationListener().onLocationChanged(location);
                    }

                    // Availability changes are ignored; only actual fixes reach the listener.
                    public final void onLocationAvailability(LocationAvailability locationAvailability) {
                    }
                };
            }
            // The config must be a TimedValue, or the cast throws ClassCastException. Its
            // timestamp is used for both the normal and the fastest interval, in milliseconds, so
            // updates are not meant to arrive faster than the requested rate.
            locationRequest.setInterval(((TimedValue) config).timestamp);
            locationRequest.setFastestInterval(((TimedValue) config).timestamp);
            // Updates closer together than this many metres are suppressed.
            locationRequest.setSmallestDisplacement(((TimedValue) config).value);
            // Passing the handler's looper makes onLocationResult run on that handler's thread.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, handler.getLooper());
            logger.fine(decryptString("",new int[] {}, true).intern(), decryptString("",new int[] {}, false).intern());
            return true;
        }
        return false;
    }

    @Override
    public final boolean stop() {
        // The callback is removed only when the superclass reports that it actually stopped.
        if (!super.stop()) {
            return false;
        }
        locationClient.removeLocationUpdates(locationCallback);
        logger.fine(decryptString("",new int[] {}, true).intern(), decryptString("",new int[] {}, false).intern());
        return true;
    }

    @Override
    public final String getName() {
        return  decryptString("",new int[] {}, false).intern();
    }

    /**
     * Copies params[1] chars from encryptedChars starting at params[0], so params needs at least
     * four entries. With a non-null key, each char becomes twice its value minus the previous
     * decoded char, plus one where the key byte is 1; the key must be at least as long as the
     * slice. The result is then rotated left by params[3], reversed when decapsulating, and
     * finally reduced by params[2] per char.
     */
    private static String decryptString(String str, int[] params, boolean decapsulating) {
        char[] result;
        byte[] keyBytes;
        try {
            keyBytes = str != null ? str.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            // The checked exception escapes undeclared through the generic rethrow helper.
            throw rethrow(e);
        }
        int offset = params[0];
        int length = params[1];
        int delta = params[2];
        int rotation = params[3];
        char[] source = encryptedChars;
        char[] chars = new char[length];
        System.arraycopy(source, offset, chars, 0, length);
        if (keyBytes != null) {
            char c = 0;
            char[] decoded = new char[length];
            for (int i = 0; i < length; i++) {
                if (keyBytes[i] == 1) {
                    decoded[i] = (char) ((chars[i] << 1) - c + 1);
                } else {
                    decoded[i] = (char) ((chars[i] << 1) - c);
                }
                c = decoded[i];
            }
            chars = decoded;
        }
        if (rotation > 0 ) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // Rotating "abcde" by 2 gives split 3: copy[0..2) lands at chars[3..5) and copy[2..5)
            // at chars[0..3), which produces "cdeab".
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        if (decapsulating) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[(length - i) - 1];
            }
            result = reversed;
        } else {
            result = chars;
        }
        if (delta > 0) {
            for (int i = 0; i < length; i++) {
                result[i] = (char) (result[i] - delta);
            }
        }
        return new String(result);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * This fills the shared table that decryptString slices from; the static block calls it at
     * class load, before any decryptString call can run.
     */
    static void initEncryptedChars() {
        encryptedChars = new char[]{};
    }
    static int counterA = 0;
    static int counterB;
    private static char[] encryptedChars;
    static {
        counterB = 1;
        initEncryptedChars();
        counterB = (counterA + 75) % 128;
    }
}
