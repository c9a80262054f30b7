package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StringResolver {

    private static final JedAILogger LOG = JedAILogger.getLogger(StringResolver.class);

    static {
        initKeys();
    }

    final Context context;
    final ISharedPreferencesFactory preferencesFactory;

    @Inject
    public StringResolver(final Context context,
                          final ISharedPreferencesFactory preferencesFactory) {
        this.context = context;
        this.preferencesFactory = preferencesFactory;
    }

    static String resolve(String hash) {
        String resolvedString = "";
        int match = -1;
        // Switches on the hash code first, then compares against the decoded name
        switch (hash.hashCode()) {
            case 797393035:
                if (hash.equals(unscramble("").intern())) {
                    match = 1;
                }
                break;
            case 927311848:
                if (hash.equals(unscramble("").intern())) {
                    match = 0;
                }
                break;
            case 2060801510:
                if (hash.equals(unscramble("").intern())) {
                    match = 2;
                }
                break;
            default:
                break;
        }
        switch (match) {
            case 0:
                resolvedString = unscramble("").intern();
                break;
            case 1:
                resolvedString = unscramble("").intern();
                break;
            case 2:
                resolvedString = unscramble("").intern();
                break;
            default:
                LOG.error(unscramble("").intern(), hash);
                break;
        }

        return resolvedString;
    }

    static String unscramble(String hash) {
        String hashString = hash;
        char[] charArray = hashString.toCharArray();
        char[] outputArray = new char[charArray.length];

        char[] input = new char[2];
        for (int i = 0; i < charArray.length; i+=2) {
            input[0] = charArray[i];
            input[1] = charArray[i+1];
            TeaCipher.decrypt(input, keyA, keyB, keyC, keyD);
            outputArray[i] = input[0];
            outputArray[i+1] = input[1];
        }
        // The first decoded char holds the length of the string
        return new String(outputArray, 1, outputArray[0]);
    }

    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    static void initKeys() {
        keyC = 30385;
        keyD = 57482;
        keyA = 21987;
        keyB = 19872;
    }
}
