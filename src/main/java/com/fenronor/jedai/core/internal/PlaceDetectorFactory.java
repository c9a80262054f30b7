/*
 * Picks a place detector implementation from the runtime type of its config and hands each
 * detector the same storage path. The constructor computes that path once from the app cache
 * directory plus two strings decoded with the same position-dependent XOR scheme as elsewhere,
 * using its own key.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.placedetector.BasePlaceDetectorConfig;
import com.fenronor.jedai.common.geofence.placedetector.GenericPlaceDetectorConfig;
import com.fenronor.jedai.common.geofence.placedetector.PersonalPlaceDetectorConfig;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class PlaceDetectorFactory {
    private final String storagePath;
    private static char[] encodedChars;
    private static long decodeKey;

    static {
        // Runs at class load, before the constructor calls decodeString.
        encodedChars = new char[]{};
        decodeKey = -6247866998884029121L;
    }

    @Inject
    public PlaceDetectorFactory(Context context) {
        // Computed once per singleton, so every detector it creates shares one location under the
        // cache directory.
        this.storagePath = context.getCacheDir() + decodeString('\u7892', 0, 1).intern()
                + decodeString('\0', 1, 25).intern();
    }

    @NonNull
    public final PlaceDetector createDetector(@NonNull BasePlaceDetectorConfig config) {
        if (config instanceof GenericPlaceDetectorConfig) {
            return new GenericPlaceDetector((GenericPlaceDetectorConfig)config, storagePath);
        } else if (config instanceof PersonalPlaceDetectorConfig) {
            return new GeofenceLocationChecker((PersonalPlaceDetectorConfig)config, storagePath);
        } else {
            // Any config type other than the two handled above fails here, with the type's simple
            // name appended to the message.
            throw new IllegalStateException(decodeString('\u0557', 26, 45).intern() + config.getClass().getSimpleName());
        }
    }

    /**
     * Same scheme as above: the table char at offset + i is XORed with i * decodeKey and seed,
     * then narrowed to a char.
     */
    private static String decodeString(char seed, int offset, int count)
    {
        final char[] chars = new char[count];
        for (int i = 0; i < count; i++)
        {
            chars[i] = (char) (encodedChars[offset + i] ^ i * decodeKey ^ seed);
        }
        return new String(chars);
    }
}
