/*
 * Represents one location reading as a timestamped event. The constructor picks the event type
 * from the fused flag and stores the Location beside the inherited type and timestamp. Equality
 * and hashing extend the parent's check with the location. toString joins a string rebuilt by
 * decode from the static tables and biases, then the location, then a closing brace.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

public final class LocationFix extends ProviderKey {

    public final Location location;

    /**
     * decode adds this to its length argument, and also to a table entry when the length is read
     * from the table.
     */
    private static int lengthBias = 86;
    /**
     * decode reads bytesTable whenever it is non-null and falls back to shortsTable only when it
     * is null.
     */
    private static byte[] bytesTable = new byte[]{};
    private static short[] shortsTable;
    private static int indexBias = 1642879555;
    private static int charBias = 1734076879;

    /**
     * clock becomes the inherited timestamp; fused true gives FUSED_LOCATION, otherwise LOCATION.
     */
    public LocationFix(final long clock,final Location location,final boolean fused) {
        super(fused ? LogEventType.FUSED_LOCATION : LogEventType.LOCATION,
                clock);
        this.location = location;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The parent check already covers event type and timestamp, so only the location is
        // compared below.
        if (!super.equals(o)) return false;

        final LocationFix that = (LocationFix) o;

        // Two null locations are equal, and a null location never equals a non-null one.
        if (location != null) return location.equals(that.location);
        return that.location == null;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = result * 31;
        result += (location != null ? location.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append(decode((short) 0, -60, (byte) 0, -1642879555, -1734076803).intern())
                .append(location)
                .append('}')
                .toString();
    }

    // Rebuilds an encoded string from the lookup tables, reading them backwards from the computed offset.
    private static String decode(short s, int i, byte b, int i1, int i2) {
        StringBuilder sb = new StringBuilder();
        int length = i + lengthBias;
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            if (bytesTable != null) {
                length = (byte) (bytesTable[i1 + indexBias] + lengthBias);
            } else {
                length = (short) (shortsTable[i1 + indexBias] + lengthBias);
            }
        }
        if (length > 0) {
            int index = i1 + length - 2 + indexBias + (lengthFromTable ? 1 : 0);
            char c = (char) (i2 + charBias);
            sb.append(c);
            for (int j = 1; j < length; j++) {
                if (bytesTable != null) {
                    c += (byte) (bytesTable[index--] + s) ^ b;
                } else {
                    c += (short) (shortsTable[index--] + s) ^ b;
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
