/*
 * Singleton that holds the database helper and config source for injection. It also offers a
 * static decode(), where the first char of the input seeds the mixing, and decryptString(), which
 * always throws.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StatsStore {

    public static final JedAILogger LOG;

    /**
     * Both dependencies are set once in the constructor and exposed as public final fields.
     */
    public final JedAIDatabaseHelper database;
    public final ConfigSource configSource;
    private static long key;
    static {
        initKey();
        LOG = JedAILogger.getLogger(StatsStore.class);
    }

    @Inject public StatsStore(
            JedAIDatabaseHelper database,
            ConfigSource configSource) {
        this.database = database;
        this.configSource = configSource;
    }

    // The first char of the encoded string is the per-string key.
    public static String decode(String encoded) {
        char[] chars = encoded == null ? null : encoded.toCharArray();
        char seed = chars[0];
        // The result is one char shorter because index 0 is the seed; the remaining chars keep
        // their original index i in the mix.
        char[] result = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            result[i - 1] = (char) (chars[i] ^ i * seed ^ key);
        }
        return new String(result);
    }

    static void initKey() {
        key = 8844900731895530986L;
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static String decryptString(String encoded) {
        // Every call throws UnsupportedOperationException, whatever the input.
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
