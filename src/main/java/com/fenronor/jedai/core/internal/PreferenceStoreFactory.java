/*
 * Builds a PreferenceStore for Dagger by reading a Context and a SharedPreferencesFactoryImpl from
 * their providers on each get call and passing both to the module's providePreferenceStore. The
 * result goes through Preconditions.checkNotNull with a message built by the private decodeKey
 * helper. That helper unpacks pairs of ints into chars and runs each block of four through
 * BlockCipher.transform with a copy of the static table. The two static counters change on every
 * call but feed into no result.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
    /**
     * Construction is left to this module's provides method rather than to PreferenceStore's
     * constructor.
     */
    private final CoreDatabaseModule module;
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferencesFactoryImpl> factoryProvider;
    /**
     * Cloned on each decodeKey call, so any change transform makes to its key array stays within
     * that call.
     */
    private static int[] table;
    private static int stateA = 0;
    private static int stateB = 1;

    static {
        table = new int[]{};
    }

    /**
     * Private, so instances come only from create.
     */
    private PreferenceStoreFactory(CoreDatabaseModule coreDatabaseModule, Provider<Context> contextProvider, Provider<SharedPreferencesFactoryImpl> factoryProvider) {
        this.module = coreDatabaseModule;
        this.contextProvider = contextProvider;
        this.factoryProvider = factoryProvider;
    }

    public static PreferenceStoreFactory create(CoreDatabaseModule coreDatabaseModule, Provider<Context> contextProvider, Provider<SharedPreferencesFactoryImpl> factoryProvider) {
        PreferenceStoreFactory factory = new PreferenceStoreFactory(coreDatabaseModule, contextProvider, factoryProvider);
        int offset = stateA + 49;
        stateB = offset % 128;
        return factory;
    }

    @Override
    public final PreferenceStore get() {
        int offset = stateA + 31;
        stateB = offset % 128;
        // The providers are read on every get, not when create runs.
        Context context = this.contextProvider.get();
        SharedPreferencesFactoryImpl sharedPreferencesFactoryImpl = this.factoryProvider.get();
        PreferenceStore store = Preconditions.checkNotNull(this.module.providePreferenceStore(context, sharedPreferencesFactoryImpl), decodeKey(new int[]{}, 56).intern());
        int offset2 = stateA + 117;
        stateB = offset2 % 128;
        return store;
    }

    // Decodes pairs of ints through the block cipher and keeps the first "length" chars.
    private static String decodeKey(int[] iArr, int length) {
        // Scratch block reused for each pair of ints.
        char[] cArr = new char[4];
        // Holds two chars per int, so four ints give eight chars, and length must not exceed this.
        char[] cArr2 = new char[iArr.length << 1];
        int[] keys = table.clone();
        int i2 = 0;
        int offset = stateB + 73;
        stateA = offset % 128;
        while (i2 < iArr.length) {
            int offset2 = stateA + 115;
            stateB = offset2 % 128;
            // Each int yields its high 16 bits and then its low 16 bits; for example 0x00410042
            // gives 0x41 then 0x42.
            cArr[0] = (char) (iArr[i2] >> 16);
            cArr[1] = (char) iArr[i2];
            // Ints are read in pairs, so the array length must be even.
            cArr[2] = (char) (iArr[i2 + 1] >> 16);
            cArr[3] = (char) iArr[i2 + 1];
            BlockCipher.transform(cArr, keys, false);
            cArr2[i2 << 1] = cArr[0];
            cArr2[(i2 << 1) + 1] = cArr[1];
            cArr2[(i2 << 1) + 2] = cArr[2];
            cArr2[(i2 << 1) + 3] = cArr[3];
            i2 += 2;
        }
        // Only the first length chars are kept.
        String str = new String(cArr2, 0, length);
        int offset3 = stateA + 17;
        stateB = offset3 % 128;
        return str;
    }
}
