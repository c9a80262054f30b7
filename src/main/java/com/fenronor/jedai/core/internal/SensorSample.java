/*
 * Represents one three-axis sensor reading as a SENSOR_SAMPLE event. It holds x, y and z plus a
 * separate elapsed value on top of the inherited timestamp. Equality and hashing add these four
 * fields to the parent's type-and-timestamp check. toString interleaves them with four strings
 * rebuilt by decode from the static tables and ends with a closing brace.
 */
package com.fenronor.jedai.core.internal;

public final class SensorSample extends ProviderKey {

    private final float x;

    private final float y;

    private final float z;

    private final long elapsed;

    /**
     * decode adds shiftBase to its length argument and lengthBias to its table offset.
     */
    private static int shiftBase = 16;
    private static byte[] bytesTable = new byte[]{};
    private static short[] shortsTable;
    private static int charBias = 915788357;
    private static int lengthBias = -595824111;

    public SensorSample(
            final long timestamp,
            final float x, final float y, final float z,
            final long elapsed
    ) {
        super(LogEventType.SENSOR_SAMPLE,
                timestamp);
        this.x = x;
        this.y = y;
        this.z = z;
        this.elapsed = elapsed;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        final SensorSample that = (SensorSample) o;
        // Float.compare makes NaN equal to NaN and keeps 0.0f and -0.0f apart, unlike ==.
        if (Float.compare(that.x, x) != 0) return false;
        if (Float.compare(that.y, y) != 0) return false;
        if (Float.compare(that.z, z) != 0) return false;
        return elapsed == that.elapsed;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Since -0.0f == 0.0f, both zeros hash to 0 even though equals tells them apart; samples
        // that are equal still share a hash.
        result = 31 * result + (x != 0.0f ? Float.floatToIntBits(x) : 0);
        result = 31 * result + (y != 0.0f ? Float.floatToIntBits(y) : 0);
        result = 31 * result + (z != 0.0f ? Float.floatToIntBits(z) : 0);
        result = 31 * result + (int) (elapsed ^ elapsed >>> 32);
        return result;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append(decode((short) -39, 8, (byte) -98, 595824111, -915788292).intern())
                .append(x)
                .append(decode((short) -89, -11, (byte) -10, 595824134, -915788313).intern())
                .append(y)
                .append(decode((short) -74, -11, (byte) -88, 595824138, -915788313).intern())
                .append(z)
                .append(decode((short) 43, -3, (byte) -121, 595824142, -915788313).intern())
                .append(elapsed)
                .append('}')
                .toString();
    }

    // Rebuilds an encoded string from the lookup tables, reading them backwards from the computed offset.
    private static String decode(short s, int i, byte b, int i1, int i2) {
        StringBuilder sb = new StringBuilder();
        int length = i + shiftBase;
        // The length is taken from the table entry at i1 + lengthBias only when i + shiftBase is
        // exactly -1. In that case the start index also moves one place further.
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            if (bytesTable != null) {
                length = (byte) (bytesTable[i1 + lengthBias] + shiftBase);
            } else {
                length = (short) (shortsTable[i1 + lengthBias] + shiftBase);
            }
        }
        if (length > 0) {
            int index = i1 + length - 2 + lengthBias + (lengthFromTable ? 1 : 0);
            // The first char comes straight from i2 + charBias. Each later char adds the XORed
            // table entry to the previous char, reading from index downward, so the table holds
            // differences between chars.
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
