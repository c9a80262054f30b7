/*
 * Immutable, serializable record of one stay at a geofence place, with its enter and exit
 * timestamps. equals and hashCode both use the place and both timestamps, so two visits with the
 * same fields compare equal and hash alike. toString joins the fields with text pieces built by
 * decrypt. decrypt runs CharCipher.transform with the class key, masks every char from index 4 on,
 * then drops the first four chars.
 */
package com.fenronor.jedai.core.geofence;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.core.internal.CharCipher;

import java.io.Serializable;

public class GeofenceVisit implements  Serializable {

    /**
     * Used both by CharCipher.transform and by the per-position mask in decrypt.
     */
    private final static long key = 8792751890956140561L;
    private static final long serialVersionUID = 1L;
    public final GeofencePlace mGeofencePlace;
    public final long mEnterTimestamp;
    public final long mExitTimestamp;

    public GeofenceVisit(@NonNull GeofencePlace geofencePlace,
                         long enterTimestamp,
                         long exitTimestamp) {
        mGeofencePlace = geofencePlace;
        mEnterTimestamp = enterTimestamp;
        mExitTimestamp = exitTimestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        GeofenceVisit other = (GeofenceVisit) o;
        if (mEnterTimestamp != other.mEnterTimestamp) return false;
        if (mExitTimestamp != other.mExitTimestamp) return false;
        return mGeofencePlace.equals(other.mGeofencePlace);
    }

    @Override
    public int hashCode() {
        int hash=mGeofencePlace.hashCode();
        // Each long is folded into an int by XORing its high and low halves, then the parts are
        // combined with multiplier 31. This uses the same fields as equals.
        return ((hash * 31) + (int) (mEnterTimestamp ^ (mEnterTimestamp >>> 32))) * 31 + (int) (mExitTimestamp ^ (mExitTimestamp >>> 32));
    }

    @Override
    @NonNull
    public String toString() {
        final StringBuilder sbCommons = new StringBuilder()
                .append(decrypt("").intern())
                .append(mGeofencePlace)
                .append(decrypt("").intern())
                .append(mEnterTimestamp)
                .append(decrypt("").intern())
                .append(mExitTimestamp)
                .append('}');
        return sbCommons.toString();
    }
    private static String decrypt(String encoded) {
        char[] encodedChars = null == encoded ? null : encoded.toCharArray();
        char[] chars = CharCipher.transform(key, encodedChars);
        // the first four characters seed the XOR mask for the rest
        for(int i = 4; i < chars.length; ++i) {
            // chars[i % 4] cycles through the four seed chars. The long result is cut to its low
            // 16 bits; at i = 4 the key term is 0, so only chars[0] applies.
            chars[i] = (char)(chars[i] ^ chars[i % 4] ^ key * (long)(i - 4));
        }

        // Returns only what follows the four seed chars.
        return new String(chars, 4, chars.length - 4);
    }
}
