/*
 * Supplies a ResultListener for dependency injection. get() takes a PeriodicSweeper from its
 * provider, hands it to the ExecutorModule's provideResultListener, and passes the result through
 * Preconditions.checkNotNull with a message text built by decode. The constructor is private, so
 * code outside the class obtains instances through create. decode reads its input from last unit
 * to first and maps each unit through the static alphabet table adjusted by offset, then subtracts
 * shift, so the output comes out reversed relative to the input. The static block sets those
 * fields once, and every instance shares them.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClusterProviderFactory implements Factory<ResultListener> {
    /**
     * Module asked to build a fresh listener on every get() call.
     */
    private final ExecutorModule executorModule;
    /**
     * Not queried until get(), so constructing the factory never creates a sweeper.
     */
    private final Provider<PeriodicSweeper> sweeperProvider;
    private static char[] alphabet;
    private static int shift;
    private static boolean fromChars;
    private static boolean fromBytes;
    // Counters that only drive the opaque branches below
    private static int flowIndex = 0;
    private static int flowSeed = 1;

    static {
        shift = 53;
        fromChars = true;
        fromBytes = true;
        alphabet = new char[]{};
    }

    private ClusterProviderFactory(ExecutorModule executorModule, Provider<PeriodicSweeper> sweeperProvider) {
        this.executorModule = executorModule;
        this.sweeperProvider = sweeperProvider;
    }

    /**
     * Stores both dependencies unchanged and builds nothing else.
     */
    public static ClusterProviderFactory create(ExecutorModule executorModule, Provider<PeriodicSweeper> sweeperProvider) {
        ClusterProviderFactory factory = new ClusterProviderFactory(executorModule, sweeperProvider);
        int step = flowIndex + 117;
        flowSeed = step % 128;
        if (step % 2 == 0) {
        }
        return factory;
    }

    @Override
    public final ResultListener get() {
        int step = flowSeed + 89;
        flowIndex = step % 128;
        if (step % 2 != 0) {
        }
        // checkNotNull throws a NullPointerException carrying the decoded message if the module
        // returns null; otherwise the listener is returned as is.
        ResultListener listener = Preconditions.checkNotNull(
                this.executorModule.provideResultListener(this.sweeperProvider.get()),
                decode(null, null, 127, "").intern());
        int next = flowIndex + 93;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            ((ClusterProviderFactory) null).baseHashCode();
        }
        return listener;
    }

    // Decodes an obfuscated string from codes, characters or ISO-8859-1 bytes
    private static String decode(int[] codes, String chars, int offset, String bytes) {
        try {
            int step = flowSeed + 73;
            flowIndex = step % 128;
            byte[] encodedBytes = null;
            if (step % 2 != 0) {
                ((ClusterProviderFactory) null).baseHashCode();
                if (bytes != null) {
                    // ISO-8859-1 maps each char from 0 to 255 to exactly one byte. Java bytes are
                    // signed, so chars 128 to 255 become negative values before offset is added.
                    encodedBytes = bytes.getBytes("ISO-8859-1");
                }
            } else if (bytes != null) {
                encodedBytes = bytes.getBytes("ISO-8859-1");
            }
            char[] encodedChars = chars != null ? chars.toCharArray() : null;
            char[] table = alphabet;
            int delta = shift;
            // fromBytes is tested first, so when it is set the codes and chars arguments are
            // ignored. The byte branch adds offset to each unit, while the other two branches
            // subtract it.
            if (fromBytes) {
                int length = encodedBytes.length;
                char[] out = new char[length];
                for (int index = 0; index < length; index++) {
                    // Reading length-1-index walks the input back to front: for bytes b0,b1 the
                    // output is table[b1+offset]-delta followed by table[b0+offset]-delta.
                    out[index] = (char) (table[encodedBytes[length - 1 - index] + offset] - delta);
                }
                return new String(out);
            }
            if (!fromChars) {
                int length = codes.length;
                char[] out = new char[length];
                for (int index = 0; index < length; index++) {
                    out[index] = (char) (table[codes[length - 1 - index] - offset] - delta);
                }
                return new String(out);
            }
            int length = encodedChars.length;
            char[] out = new char[length];
            int index = 0;
            int next = flowIndex + 13;
            flowSeed = next % 128;
            if (next % 2 == 0) {
                int filler = 5 - 4;
            } else {
            }
            while (index < length) {
                out[index] = (char) (table[encodedChars[length - 1 - index] - offset] - delta);
                index++;
                int loopStep = flowSeed + 73;
                flowIndex = loopStep % 128;
                if (loopStep % 2 != 0) {
                    int padding = 4 * 3;
                } else {
                }
            }
            return new String(out);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so checked exceptions escape without a throws clause.
        // The RuntimeException return type lets callers write throw sneakyThrow(...), although the
        // method never returns normally.
        throw (T) thrown;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
