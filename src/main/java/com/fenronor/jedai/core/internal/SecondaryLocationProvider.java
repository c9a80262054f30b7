/*
 * Binds LocationProviderBase to a provider name built by decryptText, with the injected
 * ActivityEventSource serving as the listener registry. getName builds a name from different
 * arguments on each call. decryptText reads static tables and offsets, and updates the flowState
 * and flowStep counters as it goes.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Location provider for the secondary platform provider, whose name is stored encrypted.
 */
public final class SecondaryLocationProvider extends LocationProviderBase {

    private static int flowState = 0;
    private static int flowStep = 1;
    /**
     * Added to the length argument of decryptText, and also to the table entry when the length is
     * read from a table.
     */
    private static int lengthShift = 24;
    private static byte[] byteTable = new byte[]{};
    private static short[] shortTable;
    private static int charBase = -165167552;
    private static int tableBase = 2013753242;

    @Inject
    public SecondaryLocationProvider(Context context,
                                     LocationManager locationManager,
                                     ActivityEventSource activityEventSource,
                                     HomeOfficeClusterCalculator.ClusterData balanceData,
                                     @Named("manager") Handler handler) {
        super(context,
                locationManager,
                activityEventSource,
                decryptText((short) -25, -17, (byte) -58, -2013753242, 165167664).intern(),
                balanceData,
                handler);
    }

    @Override
    public final String getName() {
        int i2 = flowState + 77;
        flowStep = i2 % 128;
        if (i2 % 2 == 0) {
        }
        String name = decryptText((short) 59, -17, (byte) -49, -2013753236, 165167632).intern();
        int i3 = flowStep + 87;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
        }
        return name;
    }

    private static String decryptText(short s, int i, byte b, int i2, int i3) {
        short s2 = s;
        int i5 = i;
        byte b2 = b;
        int i6 = i2;
        int i7 = i3;
        StringBuilder sb = new StringBuilder();
        // A sum of -1 means the length is stored in a table; for example, an argument of -25 with
        // lengthShift 24 gives -1. Only then, and only when flowState + 117 is odd, is i9 set to
        // 1.
        int i8 = i5 + lengthShift;
        // set when the length has to be read from the table
        int i9;
        if (i8 == -1) {
            int i11 = flowState + 117;
            flowStep = i11 % 128;
            i9 = i11 % 2 == 0 ? 0 : 1;
        } else {
            i9 = 0;
        }
        // byteTable is used whenever it is non-null; shortTable serves only when byteTable is
        // null.
        if (i9 != 0) {
            if (byteTable != null) {
                int i12 = flowStep + 5;
                flowState = i12 % 128;
                i8 = (byte) (byteTable[i6 + tableBase] + lengthShift);
            } else {
                i8 = (short) (shortTable[i6 + tableBase] + lengthShift);
            }
        }
        // A length of zero or less yields an empty string.
        if (i8 > 0) {
            int i14 = flowStep + 55;
            flowState = i14 % 128;
            int i16 = i6 + i8 - 2 + tableBase + i9;
            // The first char comes straight from i3 + charBase. Each later char adds (table entry
            // + s) XOR b to the previous one, walking the table backward from i16.
            char c = (char) (i7 + charBase);
            sb.append(c);
            for (int i18 = 1; i18 < i8; i18++) {
                if (byteTable != null) {
                    c += (byte) (byteTable[i16--] + s2) ^ b2;
                } else {
                    c += (short) (shortTable[i16--] + s2) ^ b2;
                }
                sb.append(c);
            }
        }
        String sb2 = sb.toString();
        int i20 = flowStep + 19;
        flowState = i20 % 128;
        return sb2;
    }
}
