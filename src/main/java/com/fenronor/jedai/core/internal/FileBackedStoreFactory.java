/*
 * Supplies GlobalPrivacyChecker to the Dagger graph. get takes an SdkConfigLoader from the
 * provider, passes it to CoreModule.fileBackedStore, and null-checks the result with a message
 * produced by decrypt. decrypt unpacks pairs of ints into blocks of four characters and runs each
 * block through BlockCipher.process with a copy of keys, so the shared table is never modified.
 * The two static counters are shared across calls, and their parity chooses branches.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileBackedStoreFactory implements Factory<GlobalPrivacyChecker> {
    private final CoreModule coreModule;
    private final Provider<SdkConfigLoader> fileProvider;
    private static int[] keys;
    private static int counterA;
    private static int counterB;

    static {
        counterA = 0;
        counterB = 1;
        keys = new int[]{};
    }

    private FileBackedStoreFactory(CoreModule coreModule, Provider<SdkConfigLoader> provider) {
        this.coreModule = coreModule;
        this.fileProvider = provider;
    }

    public static FileBackedStoreFactory create(CoreModule coreModule, Provider<SdkConfigLoader> provider) {
        FileBackedStoreFactory factory = new FileBackedStoreFactory(coreModule, provider);
        int i1 = counterB + 71;
        counterA = i1 % 128;
        int i2 = i1 % 2;
        return factory;
    }

    @Override
    public final GlobalPrivacyChecker get() {
        SdkConfigLoader file;
        int i1 = counterB + 5;
        counterA = i1 % 128;
        int i2 = i1 % 2;
        GlobalPrivacyChecker store = Preconditions.checkNotNull(coreModule.fileBackedStore(file = fileProvider.get()), decrypt(new int[]{}, 56).intern());
        int i3 = counterA + 1;
        counterB = i3 % 128;
        int i4 = i3 % 2;
        return store;
    }

    // Decodes an encrypted string constant, four characters per block.
    private static String decrypt(int[] iArr, int i) {
        int i2 = counterB + 117;
        counterA = i2 % 128;
        int i3 = i2 % 2;
        int i4 = 0;
        char[] cArr = new char[4];
        char[] cArr3;
        int[] iArr2 = keys;
        if (i3 != 0) {
            cArr3 = new char[iArr.length >> 0];
            iArr2 = iArr2.clone();
            i4 = 1;
        } else {
            // Each int holds two 16-bit characters, so the output buffer is twice the input
            // length.
            cArr3 = new char[iArr.length << 1];
            iArr2 = iArr2.clone();
        }
        while (true) {
            if (i4 >= iArr.length) {
                // Only the first i characters are returned; any further characters in the buffer
                // are dropped.
                return new String(cArr3, 0, i);
            }
            // Each block takes the high half and then the low half of two consecutive ints; for
            // example, 0x00010002 yields characters 1 and 2.
            cArr[0] = (char) (iArr[i4] >> 16);
            cArr[1] = (char) iArr[i4];
            cArr[2] = (char) (iArr[i4 + 1] >> 16);
            cArr[3] = (char) iArr[i4 + 1];
            BlockCipher.process(cArr, iArr2, false);
            // The block read at input index i4 lands at output index 2 * i4, so stepping i4 by 2
            // advances the output by four.
            cArr3[i4 << 1] = cArr[0];
            cArr3[(i4 << 1) + 1] = cArr[1];
            cArr3[(i4 << 1) + 2] = cArr[2];
            cArr3[(i4 << 1) + 3] = cArr[3];
            i4 += 2;
            int i5 = counterB + 81;
            counterA = i5 % 128;
            int i6 = i5 % 2;
        }
    }
}
