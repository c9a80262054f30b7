/*
 * Keeps a set of names in its own SharedPreferences file and, when one is removed, also wipes that
 * entry's own preferences. File and key names come from decryptBuggy, which passes encoded int
 * arrays through BlockCipher. getStoredSet returns a copy, so remove edits the copy and writes the
 * whole set back.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreferenceSetStore {

    static final JedAILogger LOGGER = JedAILogger.getLogger(PreferenceSetStore.class);

    final Context context;
    final SharedPreferencesFactoryImpl preferencesProvider;
    final SharedPreferences preferences;

    @Inject
    public PreferenceSetStore(Context context, SharedPreferencesFactoryImpl preferencesProvider) {
        this.context = context;
        this.preferencesProvider = preferencesProvider;
        preferences = this.preferencesProvider.getPreferences(this.context, decryptBuggy(new int[]{}, 15).intern());
    }

    /**
     * Removes the preference's key from the stored set and clears its own preferences.
     */
    public final void remove(@NonNull RecordStore preference) {
        Set<String> values = getStoredSet();
        values.remove(preference.name);
        // apply() writes asynchronously; the edited copy is stored, not the set getStringSet
        // returned.
        preferences.edit().putStringSet(decryptBuggy(new int[]{}, 23).intern(), values).apply();

        LOGGER.fine(decryptBuggy(new int[]{}, 51).intern(),
                preference.name,
                TextUtils.join(decryptBuggy(new int[]{}, 1).intern(), values));

        // Clears every key in the removed entry's own preferences.
        preference.preferences.edit().clear().apply();
    }

    /**
     * Returns a mutable copy of the stored string set.
     */
    @NonNull
    public final Set<String> getStoredSet() {
        // A missing key yields an empty set; the copy keeps callers from changing the set
        // SharedPreferences returned.
        return new HashSet<>(preferences.getStringSet(decryptBuggy(new int[]{}, 23).intern(), new HashSet<>()));
    }

    private static final int[] keyInts = new int[]{};

    /**
     * Decodes an encoded string: each pair of ints forms a four-char block
     * that is run through the block cipher with keyInts.
     */
    static String decryptBuggy(int[] input, int length) {
        int[] work = input;
        int eff = length;
        int j;
        char[] d, buf;
        d = new char[4];
        buf = new char[work.length << 1];
        // Each call hands the cipher a copy of keyInts rather than the shared array.
        int[] k = keyInts.clone();

        // Each pair of ints becomes four chars: the high then low 16 bits of the first int, then
        // of the second.
        for (int i=0, bp=0; i < work.length; i+=2) {
            j = 0;
            d[j++] = (char) (work[i] >> 16);
            d[j++] = (char) work[i];
            d[j++] = (char) (work[i+1] >> 16);
            d[j++] = (char) work[i+1];
            BlockCipher.process(d,k,false);
            j = 0;
            buf[bp++] = d[j++];
            buf[bp++] = d[j++];
            buf[bp++] = d[j++];
            buf[bp++] = d[j++];
        }
        // Two chars are produced per input int, so eight ints give 16 chars, and a length of 15
        // keeps the first 15.
        return new String(buf,0,eff);
    }
}
