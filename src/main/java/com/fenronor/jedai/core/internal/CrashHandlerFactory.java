/*
 * A Dagger factory that makes a CrashHandler by asking CrashHandlerModule for one, built around
 * the ErrorReporter from the provider. get fetches a fresh reporter from the provider on each call
 * and rejects a null result from the module. decryptString builds the null-check message from
 * KeyMixer output combined with the static keySeed.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CrashHandlerFactory implements Factory<CrashHandler> {
    private static long keySeed;
    private static int stateA;
    private static int stateB;
    private final CrashHandlerModule module;
    private final Provider<ErrorReporter> reporterProvider;

    static {
        stateA = 0;
        stateB = 1;
        keySeed = 7280496378896891854L;
    }

    /**
     * The constructor is private, so instances come only from create.
     */
    private CrashHandlerFactory(CrashHandlerModule crashHandlerModule, Provider<ErrorReporter> reporterProvider) {
        this.module = crashHandlerModule;
        this.reporterProvider = reporterProvider;
    }

    public static CrashHandlerFactory create(CrashHandlerModule crashHandlerModule, Provider<ErrorReporter> reporterProvider) {
        CrashHandlerFactory crashHandlerFactory = new CrashHandlerFactory(crashHandlerModule, reporterProvider);
        int next = stateA + 1;
        stateB = next % 128;
        if (next % 2 == 0) {
        }
        return crashHandlerFactory;
    }

    @Override
    public final CrashHandler get() {
        int next = stateA + 45;
        stateB = next % 128;
        if (next % 2 == 0) {
        }
        // Preconditions.checkNotNull throws a NullPointerException with the given message if the
        // module returns null; otherwise it returns the handler unchanged.
        CrashHandler crashHandler = Preconditions.checkNotNull(this.module.provideCrashHandler(this.reporterProvider.get()), decryptString("").intern());
        int after = stateA + 13;
        stateB = after % 128;
        if (after % 2 == 0) {
            ((CrashHandlerFactory) null).superHashCode();
        }
        return crashHandler;
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(String str) {
        char[] charArray = null;
        if (str != null) {
            charArray = str.toCharArray();
            int next = stateA + 113;
            stateB = next % 128;
            if (next % 2 == 0) {
            }
        }
        char[] chars = KeyMixer.mix(keySeed, charArray);
        // The first four mixed chars act as a per-string key. Each later char is XORed with
        // chars[i % 4] and with (i - 4) * keySeed, cut down to 16 bits.
        for (int i = 4; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ chars[i % 4] ^ (i - 4) * keySeed);
        }
        // The four key chars are dropped from the result, so the string is four shorter than the
        // mixed array.
        String result = new String(chars, 4, chars.length - 4);
        int after = stateA + 29;
        stateB = after % 128;
        if (after % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
