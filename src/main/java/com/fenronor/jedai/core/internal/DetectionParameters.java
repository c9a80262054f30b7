/*
 * Holds a fixed set of tuning numbers and flags, plus a static helper that turns packed int arrays
 * into strings through BlockCipher. Every numeric field gets the same constant in the constructor,
 * so only the enabled flag differs between instances, and all fields are final. unpack ignores the
 * instance fields and shares only the static table, which it copies per call.
 */
package com.fenronor.jedai.core.internal;

public final class DetectionParameters {

    private static int[] table = new int[]{};

    /**
     * Unpacks pairs of ints into four chars each, runs every block through the block cipher
     * and returns the first {@code numWords} chars as a string.
     */
    public static String unpack(int[] msg, int numWords) {
        // Two chars per int: a 4-int msg gives 8 chars.
        char[] result = new char[msg.length << 1];

        // Each call works on its own copy, so changes made through key never reach the static
        // table.
        int[] key = table.clone();
        char[] plain = new char[4];

        // Steps two ints at a time, so msg.length must be even; an odd length reads past the end
        // and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < msg.length; i += 2) {
            //split to chars
            plain[0] = (char) (msg[i] >> 16);
            // The shift keeps the high 16 bits and the cast keeps the low 16, so 0x12345678 splits
            // into 0x1234 then 0x5678.
            plain[1] = (char) msg[i];
            plain[2] = (char) (msg[i + 1] >> 16);
            plain[3] = (char) msg[i + 1];

            // The same key copy is passed for every block, so any change process makes to it
            // carries into the next block.
            BlockCipher.process(plain, key, false);

            // The block starting at int index i lands at char index 2i, so i = 2 fills
            // result[4..7].
            result[i << 1] = plain[0];
            result[(i << 1) + 1] = plain[1];
            result[(i << 1) + 2] = plain[2];
            result[(i << 1) + 3] = plain[3];
        }
        // numWords must lie between 0 and msg.length * 2, or the String constructor throws.
        return new String(result, 0, numWords);
    }

    private final boolean alwaysEnabled;
    public final float ratioLow;
    public final float ratioHigh;
    public final float scaleSmall;
    public final float scaleMedium;
    public final float scaleLarge;
    public final float limitA;
    final float limitB;
    final float limitC;
    public final long timeoutA;
    public final long timeoutB;
    final long intervalA;
    final long intervalB;
    public final long intervalC;
    final long durationA;
    public final int countA;
    public final int countB;
    public final int countC;
    final float limitD;
    final float limitE;
    public final float factorA;
    final float limitF;
    final float factorB;
    private final boolean enabled;
    private final boolean defaultEnabled;

    /**
     * Only enabled comes from the caller.
     */
    public DetectionParameters(boolean enabled) {
        this.enabled = enabled;
        defaultEnabled = true;
        alwaysEnabled = true;
        ratioLow = 0.65f;
        ratioHigh = 0.90f;
        countA = 30;
        scaleSmall = 3.0f;
        scaleMedium = 7.0f;
        scaleLarge = 7.0f;
        limitA = 40;
        limitB = 150;
        // 1500 * 1000 = 1,500,000, computed in int without overflow, then widened to long.
        timeoutA = 1500 * 1000;
        timeoutB = 1500 * 1000;
        limitC = 200;
        intervalA = 60 * 1000;
        intervalB = 60 * 1000;
        intervalC = 500;
        // 120 * 60 * 1000 = 7,200,000.
        durationA = 120 * 60 * 1000;
        countB = 20;
        countC = 70;
        limitD = 2000;
        limitE = 200;
        factorA = 0.7f;
        limitF = 150;
        factorB = 2.0f;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns true on every call, whatever the instance state.
     */
    public final boolean flagOne() {
        boolean result = true;
        return result;
    }

    public final boolean flagTwo() {
        boolean ignoreUploadAck = true;
        return ignoreUploadAck;
    }

}
