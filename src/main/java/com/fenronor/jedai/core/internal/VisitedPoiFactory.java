/*
 * Builds an InVehicleRate for Dagger from PoiModule.provideInVehicleRate, using the
 * CountryResolver from its provider. A null result is rejected through Preconditions.checkNotNull,
 * with a message produced by CharBlockCipher and four fixed char keys.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VisitedPoiFactory implements Factory<InVehicleRate> {
    /**
     * The four keys are always passed together, in this order, to CharBlockCipher.decrypt for
     * every block.
     */
    private static final char KEY_A = '\ue393';

    private static final char KEY_B = '\u5b8f';

    private static final char KEY_C = '\uf16a';

    private static final char KEY_D = '\u6a3d';

    private final PoiModule module;

    private final Provider<CountryResolver> countriesProvider;

    private VisitedPoiFactory(PoiModule module,
                              Provider<CountryResolver> countriesProvider) {
        this.module = module;
        this.countriesProvider = countriesProvider;
    }

    public static VisitedPoiFactory create(PoiModule module,
                                           Provider<CountryResolver> countriesProvider) {
        return new VisitedPoiFactory(module, countriesProvider);
    }

    @Override
    public final InVehicleRate get() {
        return Preconditions.checkNotNull(
                module.provideInVehicleRate(countriesProvider.get()),
                decryptString("").intern());
    }

    // Decodes an obfuscated string literal two chars at a time; the first char holds the length.
    private static String decryptString(String text) {
        char[] inputChars = text != null ? text.toCharArray() : null;
        char[] outputChars = new char[inputChars.length];
        char[] block = new char[2];
        // Steps by two and reads i + 1, so the input must have even length.
        for (int i = 0; i < inputChars.length; i += 2) {
            block[0] = inputChars[i];
            block[1] = inputChars[i + 1];
            // Decrypts the two-char block in place before it is copied into the output.
            CharBlockCipher.decrypt(block, KEY_A, KEY_B, KEY_C, KEY_D);
            outputChars[i] = block[0];
            outputChars[i + 1] = block[1];
        }
        // The output skips the count char: if outputChars[0] decodes to 5, chars 1 to 5 form the
        // result, so the count must not exceed length - 1.
        return new String(outputChars, 1, outputChars[0]);
    }
}
