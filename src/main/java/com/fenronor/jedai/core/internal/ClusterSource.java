package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;

public final class ClusterSource extends LocationProviderBase {

    @Inject
    public ClusterSource(Context context,
                         LocationManager locationManager,
                         NetworkSource networkSource,
                         HomeOfficeClusterCalculator.ClusterData data,
                         @Named("manager") Handler handler) {
        super(context, locationManager, networkSource, decrypt('\u0000', 0, 3).intern(), data, handler);
    }

    @Override
    public final String getName() {
        return decrypt('\uc7ea', 3, 11).intern();
    }

    private static char[] encodedChars = new char[]{};
    private static long xorKey = -4846933341371402136L;

    // Decodes a slice of the encoded char table.
    private static String decrypt(char decryptionKey, int startIndex, int subStringLength) {
        char[] tempArray = new char[subStringLength];
        for (int i = 0; i < subStringLength; i++) {
            tempArray[i] = (char) (encodedChars[startIndex + i] ^ i * xorKey ^ decryptionKey);
        }
        return new String(tempArray);
    }
}
