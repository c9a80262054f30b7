/*
 * Builds the Handler that Dagger injects for the manager thread. get() takes a HandlerThread from
 * the injected provider and hands it to ServicesModule.provideManagerHandler.
 * Preconditions.checkNotNull then rejects a null result, using a message that decode builds. The
 * static counters stateA and stateB are shared by every instance and by decode, and every update
 * keeps them in 0 to 127. Their parity picks which decode arguments get() uses.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;
import android.os.HandlerThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandlerFactory4 implements Factory<Handler> {
    /**
     * Module that does the actual construction; get() does not cache, so each call reaches
     * provideManagerHandler.
     */
    private final ServicesModule servicesModule;

    /**
     * Supplies the thread passed to provideManagerHandler, which starts it before taking its
     * looper.
     */
    private final Provider<HandlerThread> threadProvider;

    private static long key;
    private static int keyB;
    private static char keyC;
    /**
     * Step counters shared by create, get and decode; each update stores a sum modulo 128.
     */
    private static int stateA = 0;
    private static int stateB = 1;

    static {
        keyB = 0;
        keyC = '\u52d9';
        key = 0L;
    }

    private HandlerFactory4(ServicesModule servicesModule, Provider<HandlerThread> threadProvider) {
        this.servicesModule = servicesModule;
        this.threadProvider = threadProvider;
    }

    public static HandlerFactory4 create(ServicesModule servicesModule, Provider<HandlerThread> threadProvider) {
        HandlerFactory4 handlerFactory4 = new HandlerFactory4(servicesModule, threadProvider);
        // Example: with stateB at its initial 1, counter is 50, so stateA becomes 50.
        int counter = stateB + 49;
        stateA = counter % 128;
        if (counter % 2 != 0) {}
        return handlerFactory4;
    }

    @Override
    public final Handler get() {
        // Parity decides the branch: stateB 1 gives 104, which is even, so the default branch runs
        // and decode gets shift 0. An odd sum picks case 20 with shift 1.
        int counter = stateB + 103;
        stateA = counter % 128;
        Handler handler;
        switch (counter % 2 != 0 ? 20 : 31) {
            case 20:
                {
                    HandlerThread handlerThread = this.threadProvider.get();
                    // checkNotNull throws NullPointerException carrying the decoded message if the
                    // module returns null; otherwise it passes the handler through unchanged.
                    handler = Preconditions.checkNotNull(this.servicesModule.provideManagerHandler(handlerThread),
                            decode('\uff72', "", 1,
                            "",
                            "").intern());
                    break;
                }
            default:
                {
                    HandlerThread handlerThread = this.threadProvider.get();
                    handler = Preconditions.checkNotNull(this.servicesModule.provideManagerHandler(handlerThread),
                            decode('\uff72', "", 0,
                            "",
                            "").intern());
                    break;
                }
        }
        return handler;
    }

    /** Decodes an obfuscated string literal. */
    private static String decode(char mask, String keyText, int shift, String cipherText, String counterText) {
        Object counterValue = counterText;
        Object cipherValue = cipherText;
        Object keyValue = keyText;
        if (counterValue != null) {
            int counter = stateA + 49;
            stateB = counter % 128;
            if (counter % 2 == 0) {}
            counterValue = ((String) counterValue).toCharArray();
        }
        char[] counterChars = (char[]) counterValue;
        if (cipherValue != null) {
            cipherValue = ((String) cipherValue).toCharArray();
        }
        char[] cipherChars = (char[]) cipherValue;
        switch (keyValue != null ? 60 : 35) {
            case 35:
                break;
            default:
                {
                    int counter = stateB + 5;
                    stateA = counter % 128;
                    if (counter % 2 != 0) {}
                    keyValue = ((String) keyValue).toCharArray();
                    break;
                }
        }
        char[] keyChars = (char[]) keyValue;
        // Works on clones so ArrayMixer.mix can change key and counter state without touching the
        // arrays built from the arguments. The key needs at least four chars and the counter at
        // least three for the indexing below.
        char[] keyCopy = keyChars.clone();
        char[] counterCopy = counterChars.clone();
        // The mask goes into the first key char and the shift into the third counter char before
        // any mixing, so the same cipher text decodes differently for different mask or shift
        // values.
        keyCopy[0] ^= mask;
        counterCopy[2] += (char) shift;
        int length;
        char[] decoded = new char[length = cipherChars.length];
        int index = 0;
        while (true) {
            switch (index < length ? 80 : 4) {
                case 80:
                    {
                        // Mixing runs before each char is produced, keyed by index, so output char
                        // i depends on the state after i + 1 mix steps.
                        ArrayMixer.mix(keyCopy, counterCopy, index);
                        // The key char is chosen cyclically by (index + 3) % 4: index 0 uses
                        // keyCopy[3], index 1 uses keyCopy[0], index 5 uses keyCopy[0]. The long
                        // XOR result is then narrowed to its low 16 bits by the char cast.
                        decoded[index] = (char) (int) (cipherChars[index] ^ keyCopy[(index + 3) % 4] ^ key ^ keyB
                                ^ keyC);
                        index++;
                        int counter = stateB + 103;
                        stateA = counter % 128;
                        if (counter % 2 != 0) {}
                        continue;
                    }
                default:
                    {
                        String result = new String(decoded);
                        int counter = stateA + 17;
                        stateB = counter % 128;
                        if (counter % 2 == 0) {}
                        return result;
                    }
            }
        }
    }
}
