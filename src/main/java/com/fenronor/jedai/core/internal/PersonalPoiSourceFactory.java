/*
 * Builds a PoiStorage for dependency injection by passing a Context and a PersonalPoiManager, each
 * taken from its provider at call time, and the PoiSource provider itself, unresolved, to the
 * module's provideDateString method. The result must not be null: Preconditions.checkNotNull
 * throws with a message built by decode. The decode helper maps characters one by one, then
 * rotates and optionally reverses the array, and reads the shared keyShift field.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.common.poi.PersonalPoiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalPoiSourceFactory implements Factory<PoiStorage> {

    /**
     * Module whose provideDateString does the actual construction; this factory only gathers its
     * arguments.
     */
    private final PayloadModule module;
    private final Provider<Context> contextProvider;
    private final Provider<PersonalPoiManager> managerProvider;
    /**
     * Handed to the module as a Provider rather than resolved here, so the module decides whether
     * and when a PoiSource is created.
     */
    private final Provider<PoiSource> poiSourceProvider;

    private PersonalPoiSourceFactory(PayloadModule module,
                                     Provider<Context> contextProvider,
                                     Provider<PersonalPoiManager> managerProvider,
                                     Provider<PoiSource> poiSourceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.managerProvider = managerProvider;
        this.poiSourceProvider = poiSourceProvider;
    }

    /**
     * Static entry point; the constructor is private, so instances come only from here.
     */
    public static PersonalPoiSourceFactory create(PayloadModule module,
                                                  Provider<Context> contextProvider,
                                                  Provider<PersonalPoiManager> managerProvider,
                                                  Provider<PoiSource> poiSourceProvider) {
        return new PersonalPoiSourceFactory(module, contextProvider, managerProvider, poiSourceProvider);
    }

    @Override
    public final PoiStorage get() {
        // Every call resolves the Context and PersonalPoiManager providers again and calls the
        // module again; nothing is cached in this factory.
        return Preconditions.checkNotNull(
                module.provideDateString(contextProvider.get(),
                        managerProvider.get(),
                        poiSourceProvider),
                decode(56, 112, 23, "", true).intern());
    }

    /**
     * Static and not final: it is subtracted from every output character of decode, so changing it
     * changes every string decode returns.
     */
    private static int keyShift = 18;

    // Decodes an obfuscated string by shifting, rotating and optionally reversing its characters.
    private static String decode(int size, int charOffset, int rotation, String encoded, boolean reverse) {
        // Requires encoded to hold at least size characters, because the loop below indexes it
        // from 0 to size - 1.
        char[] data = encoded != null ? encoded.toCharArray() : null;
        int length = size;
        int shift = charOffset;
        int revByte = rotation;
        char[] string = data;
        boolean reverseCte = reverse;
        int limit = length;
        char[] result = new char[limit];
        // Each output character is the input character plus charOffset minus keyShift; char
        // arithmetic wraps modulo 65536.
        for (int x = 0; x < limit; x++) {
            result[x] = (char) (shift + string[x]);
            result[x] -= keyShift;
        }
        // Rotates left by rotation places: for "abcde" and rotation 2, last is 3, "ab" is copied
        // to positions 3 and 4 and "cde" to positions 0 to 2, giving "cdeab"; rotation must not
        // exceed size.
        if( revByte > 0 ){
            int rb = revByte;
            char[] subKey = new char[limit];
            System.arraycopy(result, 0, subKey, 0, limit);
            int last = limit - rb;
            System.arraycopy(subKey, 0, result, last, rb);
            System.arraycopy(subKey, rb, result, 0, last);
        }
        // Reversal runs after rotation, so "cdeab" becomes "baedc"; swapping the two steps gives a
        // different result.
        if( reverseCte ){
            char[] temp = new char[limit] ;
            for( int j = 0; j < limit; j++ ){
                temp[j] = result[limit - j - 1];
            }
            result = temp;
        }
        return new String(result);
    }
}
