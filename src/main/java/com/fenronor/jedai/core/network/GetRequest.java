/*
 * Request subclass whose method name comes from running mixChars over fixed arguments and
 * interning the result, so equal names share one instance; onSent is empty, so nothing happens
 * after sending.
 */
package com.fenronor.jedai.core.network;

import androidx.annotation.Keep;

import com.fenronor.jedai.core.internal.CharMixer;

/**
 * Represents a GET request.
 */
@Keep
public class GetRequest extends BaseRequest {

    /**
     * These three salt fields are XORed into every output character of mixChars, together with a
     * state value.
     */
    private static long saltLong = 0L;

    private static int saltInt = 0;

    private static char saltChar = '\u0d53';

    public GetRequest() {
        super();
    }

    public GetRequest(String baseUrl) {
        super(baseUrl);
    }

    @Override
    public final String method() {
        return mixChars('\u0ee9', "", -1800950287, "", "").intern();
    }

    @Override
    public final void onSent() {

    }

    // Decodes a string by mixing a running state with each input character
    private static String mixChars(char key, String seed, int increment, String input, String counterSeed) {
        char[] counterChars = counterSeed != null ? counterSeed.toCharArray() : null;
        char[] inputChars = input != null ? input.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] state = seedChars.clone();
        char[] counter = counterChars.clone();
        state[0] ^= key;
        counter[2] += (char) increment;
        char[] result = new char[inputChars.length];

        for (int index = 0;
             index < inputChars.length;
             ++index) {
            // State and counter are advanced in place before each character, so every output
            // character depends on all earlier steps.
            CharMixer.mix(state, counter, index);
            // The state slot rotates with the index: index 0 reads state[3], index 1 reads
            // state[0], index 4 reads state[3] again.
            result[index] = (char) (inputChars[index] ^ state[(index + 3) % 4] ^ saltLong ^ saltInt ^ saltChar);
        }

        return new String(result);
    }
}
