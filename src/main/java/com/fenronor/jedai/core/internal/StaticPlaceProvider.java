/*
 * Serves geofence places from a fixed list held in the provider's config rather than from any live
 * source. Every query rebuilds GeofencePlace objects from the config's static circular geofences
 * through toPlace. getPlaces ignores the location, and getPlacesInBounds filters the same list by
 * a rectangle. Start and stop do nothing. Only circular geofences can be converted; any other type
 * ends in an IllegalStateException.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.GeofencePoint;
import com.fenronor.jedai.common.geofence.placeprovider.staticgeofence.StaticCircularGeofence;
import com.fenronor.jedai.common.geofence.placeprovider.staticgeofence.StaticGeofence;
import com.fenronor.jedai.common.geofence.placeprovider.staticgeofence.StaticPlaceProviderConfig;
import com.fenronor.jedai.common.poi.Point;

import java.util.ArrayList;
import java.util.List;

public final class StaticPlaceProvider extends PlaceProviderBase {

    public StaticPlaceProvider(@NonNull StaticPlaceProviderConfig config) {
        super(config);
    }

    /**
     * Nothing to start or stop, because the places come straight from config on each query.
     */
    @CallSuper
    @Override
    public final void start() {
    }

    @CallSuper
    @Override
    public final void stop() {
    }

    @NonNull
    @Override
    public final List<GeofencePlace> getPlaces(@NonNull Location location) {
        // The location is not used: every configured place is returned whatever the position.
        return getAllPlaces();
    }

    @NonNull
    @Override
    public final List<GeofencePlace> getPlacesInBounds(@NonNull Point northEast, @NonNull Point southWest) {
        // Keeps the places LocationCluster.isPlaceInRectangle accepts for the two corners,
        // preserving config order; an empty result means none matched.
        List<GeofencePlace> places = new ArrayList<>();
        for (GeofencePlace g : getAllPlaces()) {
            if (LocationCluster.isPlaceInRectangle(northEast, southWest, g)) {
                places.add(g);
            }
        }
        return places;
    }

    private List<GeofencePlace> getAllPlaces() {
        // Builds fresh objects on each call, so changes made to a returned list or its places do
        // not carry over to later queries.
        List<GeofencePlace> places = new ArrayList<>();
        for (StaticGeofence g : ((StaticPlaceProviderConfig) config).getStaticCircularGeofences()) {
            places.add(toPlace(g));
        }
        return places;
    }

    private static GeofencePlace toPlace(StaticGeofence geofence) {
        // Only StaticCircularGeofence maps to a place, with the name reused as both id source and
        // label, plus a point made of center and radius; the four trailing fields are left null.
        if (geofence instanceof StaticCircularGeofence) {
            StaticCircularGeofence g = (StaticCircularGeofence) geofence;
            String groupID = StringEncoder.encode(g.getName());
            // TextUtils.isEmpty is true for null as well as "", so a null encoded name becomes an
            // empty group id instead of null.
            return new GeofencePlace(TextUtils.isEmpty(groupID) ? "" : groupID,
                    g.getName(),
                    new GeofencePoint(g.getCenter(), g.getRadius()),
                    null,
                    null,
                    null,
                    null
            );
        } else {
            // The exception message ends with the simple class name of the geofence that could not
            // be converted.
            throw new IllegalStateException(decrypt("", new int[] {}, false).intern() + geofence.getClass().getSimpleName());
        }
    }

    /**
     * Source characters for decrypt; each call copies a slice of it chosen by the key.
     */
    private static char[] charTable = new char[] { };

    // Decodes an obfuscated string from the character table.
    private static String decrypt(String encoded, int[] key, boolean encodeKey) {
        try {
            byte[] bits = encoded != null ? encoded.getBytes("ISO-8859-1") : null;
            // The key must have at least four entries: offset and length pick the charTable slice,
            // delta is subtracted at the end, and rotation is a left shift; offset + length must
            // lie within charTable.
            int offset = key[0];
            int length = key[1];
            int delta = key[2];
            int rotation = key[3];
            char[] chars = new char[length];
            System.arraycopy(charTable, offset, chars, 0, length);
            if (bits != null) {
                char[] decoded = new char[length];
                char previous = '\0';
                // When encoded is given, its bytes act as per-character bits: each output is twice
                // the table character plus the bit minus the previous output, so chars 3 and 5
                // with bits 1 and 0 give 7, then 10 - 7 = 3.
                for (int i = 0; i < length; i++) {
                    if (bits[i] == 1) {
                        decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        decoded[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = decoded[i];
                }
                chars = decoded;
            }
            // Left rotation by rotation places; it must not exceed length.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }
            if (encodeKey) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = chars[length - i - 1];
                }
                chars = reversed;
            }
            // Uses key[2], the same value as delta, and subtracts it only when it is positive.
            if (delta > 0) {
                for (int i = 0; i < length; i++) {
                    chars[i] -= key[2];
                }
            }
            return new String(chars);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Declares a generic checked type so any Throwable, including the checked
     * UnsupportedEncodingException from getBytes, leaves unchanged without a throws clause;
     * returning RuntimeException lets callers write throw rethrow(...) so the compiler sees the
     * path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
