/*
 * Supplies the background HandlerThread from the Clusters module as a Dagger factory: get asks the
 * module on each call and passes the result through checkNotNull, with a message built by decrypt.
 */
package com.fenronor.jedai.core.internal;

import android.os.HandlerThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CenterLatitudeFactory implements Factory<HandlerThread> {
    /**
     * Mixed into every decoded char together with that char's index times the seed.
     */
    private static long key = 4620769424384992316L;

    private final Clusters module;

    private CenterLatitudeFactory(Clusters clusters) {
        this.module = clusters;
    }

    public static CenterLatitudeFactory create(Clusters clusters) {
        return new CenterLatitudeFactory(clusters);
    }

    @Override
    public final HandlerThread get() {
        return Preconditions.checkNotNull(this.module.provideBackgroundThread(), decrypt("").intern());
    }

    // Decodes an obfuscated string; the first char is the seed for the rest.
    private static String decrypt(String value) {
        char[] chars = value.toCharArray();
        char secret = chars[0];

        char[] result = new char[chars.length - 1];
        for (int index = 1; index < chars.length; ++index) {
            // The output is one char shorter than the input because position 0 holds the seed, so
            // input index n lands at n-1.
            result[index - 1] = (char) (int) (chars[index] ^ index * secret ^ key);
        }

        return new String(result);
    }
}
