/*
 * Supplies a CacheDatabase to Dagger. Each get call takes a Context from the provider, passes it
 * to the module's provideCacheDatabase and sends the result through Preconditions.checkNotNull,
 * whose message comes from decrypt. Nothing is cached, so each call returns whatever the module
 * builds then. The static counters are shared by every instance.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheDatabaseFactory implements Factory<CacheDatabase> {
    private final CoreModule module;

    // Control-flow counters updated on every call
    private static int flowCounter = 0;
    private static int flowState = 1;

    // Key used to decode the embedded strings
    private static long cipherKey = -6648507672381896485L;

    private final Provider<Context> contextProvider;

    private CacheDatabaseFactory(final CoreModule module, final Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static CacheDatabaseFactory create(final CoreModule module, final Provider<Context> contextProvider) {
        CacheDatabaseFactory cacheDatabaseFactory = new CacheDatabaseFactory(module, contextProvider);
        int step = flowCounter + 81;
        flowState = step % 128;
        if (step % 2 != 0) {
            return cacheDatabaseFactory;
        }
        throw null;
    }

    @Override
    public final CacheDatabase get() {
        int step = flowCounter + 41;
        flowState = step % 128;
        // A null from provideCacheDatabase makes checkNotNull throw a NullPointerException
        // carrying the decoded message.
        CacheDatabase cacheDatabase = Preconditions.checkNotNull(this.module.provideCacheDatabase(this.contextProvider.get()), CacheDatabaseFactory.decrypt("").intern());
        int nextStep = flowCounter + 61;
        flowState = nextStep % 128;
        return cacheDatabase;
    }

    // Decodes an embedded string; the first four decoded chars act as the running key
    private static String decrypt(String encoded) {
        int step = flowCounter + 81;
        flowState = step % 128;
        char[] chars = null;
        if (encoded != null) {
            int branchStep = flowState + 117;
            flowCounter = branchStep % 128;
            chars = encoded.toCharArray();
        }

        char[] fromUnicodeWeTrustInFlexo = CharCipher.decode(cipherKey, chars);
        int group = 4;
        while (group < fromUnicodeWeTrustInFlexo.length) {
            // From index 4 on, each char is XORed with one of the first four chars, cycling
            // through them, and with cipherKey times its distance from index 4, cut to 16 bits by
            // the char cast; at index 6 that is chars[2] and cipherKey*2.
            fromUnicodeWeTrustInFlexo[group] = (char) (fromUnicodeWeTrustInFlexo[group] ^ fromUnicodeWeTrustInFlexo[group % 4] ^ (cipherKey * (group - 4)));
            group++;
            int loopStep = flowState + 77;
            flowCounter = loopStep % 128;
        }
        // The four key chars are dropped, so a decoded array shorter than four makes this
        // constructor throw.
        return new String(fromUnicodeWeTrustInFlexo, 4, fromUnicodeWeTrustInFlexo.length - 4);
    }

}
