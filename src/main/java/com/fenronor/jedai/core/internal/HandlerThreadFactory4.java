/*
 * Provides the manager HandlerThread to Dagger. get() delegates to
 * ServicesModule.provideManagerThread and checks that the result is non-null, using a message that
 * decode builds. decode turns its input into chars and runs each consecutive pair through
 * StringCipher.decipherPair with the four static key chars. It then reads the first output char as
 * the length of the text that follows. The static counters stateA and stateB are updated on each
 * call and are shared by all instances.
 */
package com.fenronor.jedai.core.internal;

import android.os.HandlerThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerThreadFactory4 implements Factory<HandlerThread> {
    /**
     * Module that constructs the thread; get() keeps no copy, so every call reaches
     * provideManagerThread.
     */
    private final ServicesModule servicesModule;

    /**
     * Four key chars fed to StringCipher.decipherPair for every pair; all decode calls use the
     * same values.
     */
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    private static int stateA = 0;
    private static int stateB = 1;

    static {
        keyC = '\u96e3';
        keyD = '\u9479';
        keyA = '\u1389';
        keyB = '\u371d';
    }

    private HandlerThreadFactory4(ServicesModule servicesModule) {
        this.servicesModule = servicesModule;
    }

    public static HandlerThreadFactory4 create(ServicesModule servicesModule) {
        HandlerThreadFactory4 handlerThreadFactory4 = new HandlerThreadFactory4(servicesModule);
        // With stateA at its initial 0 the sum is 25, which is odd, so case 54 returns the new
        // factory directly and stateB becomes 25.
        int counter = stateA + 25;
        stateB = counter % 128;
        switch (counter % 2 == 0 ? 25 : 54) {
            case 54:
                return handlerThreadFactory4;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return handlerThreadFactory4;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    @Override
    public final HandlerThread get() {
        // With stateB at 1 the sum is 86, which is even, so the default branch runs.
        int counter = stateB + 85;
        stateA = counter % 128;
        HandlerThread handlerThread;
        switch (counter % 2 != 0 ? 18 : 72) {
            case 18:
                handlerThread = Preconditions.checkNotNull(this.servicesModule.provideManagerThread(),
                        decode("")
                        .intern());
                try {
                    ((HandlerThreadFactory4) null).superHashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                // Throws NullPointerException with the decoded message if provideManagerThread
                // returns null.
                handlerThread = Preconditions.checkNotNull(this.servicesModule.provideManagerThread(),
                        decode("")
                        .intern());
                break;
        }
        return handlerThread;
    }

    /** Decodes an obfuscated string literal; the first decoded char holds the length. */
    private static String decode(String encoded) {
        Object value = encoded;
        switch (value != null ? 0 : 1) {
            case 0:
                {
                    int counter = stateB + 63;
                    stateA = counter % 128;
                    if (counter % 2 != 0) {}
                    value = ((String) value).toCharArray();
                    break;
                }
            default:
                break;
        }
        char[] chars = (char[]) value;
        // Output is the same size as the input, but only the chars after the first become the
        // result.
        char[] decoded = new char[chars.length];
        int index = 0;
        char[] pair = new char[2];
        while (true) {
            // Each step reads index and index + 1, so the input length must be even or the last
            // read falls past the end.
            switch (index < chars.length ? 74 : 95) {
                case 74:
                    {
                        int counter = stateB + 105;
                        stateA = counter % 128;
                        if (counter % 2 != 0) {}
                        pair[0] = chars[index];
                        pair[1] = chars[index + 1];
                        // decipherPair rewrites pair in place, and its two chars are copied back
                        // to the positions they came from.
                        StringCipher.decipherPair(pair, keyA, keyB, keyC, keyD);
                        decoded[index] = pair[0];
                        decoded[index + 1] = pair[1];
                        index += 2;
                        continue;
                    }
                default:
                    {
                        // Example: if decoded holds [3, a, b, c, d], length is 3 and the result is
                        // abc. The length char must not exceed decoded.length - 1.
                        char length = decoded[0];
                        String result = new String(decoded, 1, length);
                        int counter = stateB + 119;
                        stateA = counter % 128;
                        if (counter % 2 != 0) {}
                        return result;
                    }
            }
        }
    }

    /**
     * Returns Object's identity-based hash, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
