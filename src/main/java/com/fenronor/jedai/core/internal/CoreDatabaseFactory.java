/*
 * Supplies the database helper to a Dagger graph. create stores the module and context provider,
 * and get pulls a Context from the provider, passes it to the module's provideCoreDatabase and
 * runs the result through Preconditions.checkNotNull with a message built by decode. The static
 * counters are shared by every instance, and each call rewrites them modulo 128. Their parity in
 * get decides which length decode receives.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreDatabaseFactory implements Factory<JedAIDatabaseHelper> {
    private final CoreDatabaseModule module;
    private final Provider<Context> contextProvider;
    /**
     * Each decode call works on a clone of this array, so changes CharBlockCipher.process makes to
     * its keys never reach the shared table.
     */
    private static int[] keyTable;
    private static int counterA = 0;
    private static int counterB = 1;

    static {
        keyTable = new int[]{};
    }

    private CoreDatabaseFactory(CoreDatabaseModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static CoreDatabaseFactory create(CoreDatabaseModule module, Provider<Context> contextProvider) {
        CoreDatabaseFactory factory = new CoreDatabaseFactory(module, contextProvider);
        // Starting from counterB = 1, this gives step 122, so counterA becomes 122.
        int step = counterB + 121;
        counterA = step % 128;
        return factory;
    }

    @Override
    public final JedAIDatabaseHelper get() {
        int step = counterA + 1;
        counterB = step % 128;
        // With counterA at 122, step is 123 and odd, so the branch passing 56 runs.
        if (step % 2 == 0) {
            return Preconditions.checkNotNull(this.module.provideCoreDatabase(this.contextProvider.get()), decode(new int[]{}, 82).intern());
        } else {
            return Preconditions.checkNotNull(this.module.provideCoreDatabase(this.contextProvider.get()), decode(new int[]{}, 56).intern());
        }
    }

    // Decodes an obfuscated string literal.
    private static String decode(int[] data, int length) {
        int step = counterA + 119;
        counterB = step % 128;
        char[] block = new char[4];
        // Each int yields two chars, and the loop reads data[i + 1], so data is consumed in pairs.
        char[] chars = new char[data.length << 1];
        int[] keys = keyTable.clone();

        for (int i = 0; i < data.length; i += 2) {
            int flow = counterA + 119;
            counterB = flow % 128;

            // The shift keeps the high 16 bits, and the char cast keeps only the low 16 bits.
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >> 16);
            block[3] = (char) data[i + 1];
            CharBlockCipher.process(block, keys, false);
            // i counts ints and each int gives two chars, so the output position is i doubled.
            int offset = i << 1;
            chars[offset] = block[0];
            chars[offset + 1] = block[1];
            chars[offset + 2] = block[2];
            chars[offset + 3] = block[3];

            int next = counterB + 47;
            counterA = next % 128;
        }

        return new String(chars, 0, length);
    }
}
