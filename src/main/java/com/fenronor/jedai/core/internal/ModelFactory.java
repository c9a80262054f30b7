/*
 * Supplies TransportationModel objects for Dagger: create wraps a ModelModule and a ModelInput
 * provider, and get takes one input, passes it to provideTransportationModel and rejects a null
 * result with a decoded message. decrypt builds its text by reading a sequence of codes in
 * reverse. Each code indexes charTable, and charOffset is subtracted from the table entry. The
 * static flags choose the source of the codes: a byte string, a char string or an int array. The
 * counters flowIndex and flowSeed are static, shared by every call, and updated modulo 128.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@linkplain Factory factory} for creating instances of {@link TransportationModel}.
 */
public final class ModelFactory implements Factory<TransportationModel> {

    private final ModelModule module;

    private final Provider<ModelInput> inputProvider;

    /**
     * These are set only in the static block; while useBytes is true, decrypt takes the byte path
     * and does not read its chars or indices arguments.
     */
    private static char[] charTable;
    private static int charOffset;
    private static boolean useChars;
    private static boolean useBytes;

    private static int flowIndex = 0;
    private static int flowSeed = 1;

    static {
        charOffset = 170;
        useChars = true;
        useBytes = true;
        charTable = new char[]{};
    }

    private ModelFactory(ModelModule module, Provider<ModelInput> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    @Override
    public final TransportationModel get() {
        int i1 = flowSeed + 89;
        flowIndex = i1 % 128;
        if (i1 % 2 != 0) {
        }

        ModelInput input = inputProvider.get();

        // checkNotNull throws NullPointerException with the decoded message when the module
        // returns null; otherwise it returns the model unchanged.
        TransportationModel model = Preconditions.checkNotNull(module.provideTransportationModel(input),
                decrypt(127, null, null, "").intern());

        int i2 = flowIndex + 43;
        flowSeed = i2 % 128;
        if (i2 % 2 == 0) {
            ((ModelFactory) null).baseHashCode();
        }
        return model;
    }

    public static ModelFactory create(ModelModule module, Provider<ModelInput> inputProvider) {
        ModelFactory factory = new ModelFactory(module, inputProvider);
        int i1 = flowSeed + 43;
        flowIndex = i1 % 128;
        if (i1 % 2 != 0) {
            ((ModelFactory) null).baseHashCode();
        }
        return factory;
    }

    // Decodes an obfuscated string by looking up reversed indices in the character table.
    private static String decrypt(int offset, int[] indices, String chars, String bytes) {
        try {
            Object byteSource = bytes;
            Object charSource = chars;
            int i2 = flowIndex + 33;
            flowSeed = i2 % 128;
            if (i2 % 2 == 0) {
                ((ModelFactory) null).baseHashCode();
            }
            // ISO-8859-1 encodes each character as one byte, so the byte count equals the string
            // length. A null bytes argument leaves strBytes null, and the byte path then throws at
            // strBytes.length.
            if (byteSource != null) {
                byteSource = ((String) byteSource).getBytes("ISO-8859-1");
            }
            byte[] strBytes = (byte[]) byteSource;

            if (charSource != null) {
                int i3 = flowSeed + 55;
                flowIndex = i3 % 128;
                charSource = ((String) charSource).toCharArray();
            }
            char[] compareKey = (char[]) charSource;

            char[] table = charTable;
            int tableOffset = charOffset;

            if (!useBytes) {
                if (useChars) {
                    int i5 = flowIndex + 25;
                    flowSeed = i5 % 128;
                    int length = compareKey.length;
                    char[] result = new char[length];
                    int i6 = i5 % 2 == 0 ? 1 : 0;
                    for (; i6 < length; i6++) {
                        // Output position i takes the input code at length-1-i, which reverses the
                        // order, and subtracts offset to get the table index; with offset 127 and
                        // charOffset 170, code 130 reads table[3] and stores table[3] minus 170.
                        result[i6] = (char) (table[compareKey[length - 1 - i6] - offset] - tableOffset);
                    }
                    String s = new String(result);
                    int i7 = flowSeed + 105;
                    flowIndex = i7 % 128;
                    return s;
                }
                // Same reversed lookup, used when useChars is false, reading codes from the int
                // array.
                int length = indices.length;
                char[] result = new char[length];
                for (int i5 = 0; i5 < length; i5++) {
                    result[i5] = (char) (table[indices[length - 1 - i5] - offset] - tableOffset);
                }
                return new String(result);
            }

            int i5 = flowIndex + 69;
            flowSeed = i5 % 128;
            int length = strBytes.length;
            char[] chars1 = new char[length];
            int i7 = flowSeed + 51;
            flowIndex = i7 % 128;
            for (int i6 = 0; i6 < length; i6++) {
                // The byte path adds offset instead of subtracting it because Java bytes are
                // signed (-128..127); with offset 127, byte -100 reads table[27], and every index
                // stays within 0..254.
                chars1[i6] = (char) (table[strBytes[length - 1 - i6] + offset] - tableOffset);
            }
            return new String(chars1);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns Object's identity hash through super.hashCode.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
