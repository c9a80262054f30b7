/*
 * Builds a last-known-location task whose name strings are stored as packed int arrays and decoded
 * at run time. The constructor passes a decoded seven-char string, along with the injected
 * services, to LastKnownLocationTask. getName returns one of two decoded strings. decode splits
 * ints into chars, runs them in four-char blocks through CharBlockCipher with a copy of keyTable,
 * and trims the output to the requested length. Static counters are rewritten on each call, and
 * their parity picks between branches.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;

import javax.inject.Inject;

public final class LocationSource4 extends LastKnownLocationTask {
    /**
     * Key material for CharBlockCipher; decode clones it on each call, so the static array itself
     * is never passed to the cipher.
     */
    private static int[] keyTable;
    private static int KeyStore = 0;
    private static int trendStrength = 1;

    static {
        keyTable = new int[]{};
    }

    @Inject
    public LocationSource4(Context context, LocationManager locationManager, ActivityDataSource activityDataSource, TimerScheduler timerScheduler, HomeOfficeClusterCalculator.ClusterData clusterData) {
        super(context, locationManager, activityDataSource, decode(new int[]{}, 7).intern(), timerScheduler, clusterData);
    }
    
    @Override
    public final String getName() {
        int n = 2 % 2;
        // trendStrength starts at 1 and is not reassigned here, so 1 + 95 = 96 is even and the
        // 24-char decode is taken; 1 + 79 = 80 is even too, giving 74, so s is returned.
        final int plusOperand = LocationSource4.trendStrength + 95;
        LocationSource4.KeyStore = (plusOperand % 128);
        final String s = (((plusOperand % 2 != 0) ? decode(new int[]{}, 16) : decode(new int[]{}, 24)).intern());
        final int plusOperand2 = LocationSource4.trendStrength + 79;
        LocationSource4.KeyStore = (plusOperand2 % 128);
        final int n2 = (plusOperand2 % 2 != 0) ? 99 : 74;
        switch (n2) {
            case 74: {
                return s;
            }
            default: {
                try {
                    final int n3 = 18 / n;
                    return s;
                }
                catch (Throwable exception) {
                    throw exception;
                }
            }
        }
    }
    
    // Unpacks each int into two chars and decrypts them in blocks of four with the key table.
    private static String decode(final int[] packed, final int length) {
        final int n2 = 2 % 2;
        final int plusOperand = LocationSource4.trendStrength + 53;
        LocationSource4.KeyStore = (plusOperand % 128);
        // With the initial trendStrength, 1 + 53 = 54 is even, so the four-char block the loop
        // fills is the one built.
        final char[] block = (plusOperand % 2 != 0) ? new char[2] : new char[4];
        final char[] output = new char[packed.length << 1];
        final int[] key = LocationSource4.keyTable.clone();
        int i = 0;
        // Each pass reads two ints, so packed needs an even length. Each int yields its high 16
        // bits, then its low 16 bits, as chars, and the four chars land in output starting at
        // index 2i.
        while (i < packed.length) {
            block[0] = (char)(packed[i] >> 16);
            block[1] = (char)packed[i];
            block[2] = (char)(packed[i + 1] >> 16);
            block[3] = (char)packed[i + 1];
            CharBlockCipher.process(block, key, false);
            output[i << 1] = block[0];
            output[(i << 1) + 1] = block[1];
            output[(i << 1) + 2] = block[2];
            output[(i << 1) + 3] = block[3];
            i += 2;
        }
        final String s = new String(output, 0, length);
        final int plusOperand2 = LocationSource4.trendStrength + 69;
        LocationSource4.KeyStore = (plusOperand2 % 128);
        return s;
    }
}
