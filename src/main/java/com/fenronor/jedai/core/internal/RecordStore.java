/*
 * Keeps one named record in SharedPreferences, in a file picked by a fixed prefix plus the name.
 * save writes a full record, and saveTimes overwrites a separate pair of time keys. isStale
 * compares a new activity and time window against the stored values.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

@SuppressWarnings("WeakerAccess")
public final class RecordStore {

    final String name;
    final SharedPreferences preferences;

    private static char[] cipherChars;
    private static long cipherKey;

    static {
        cipherChars = new char[]{};
        cipherKey = -7353387188559459323L;
    }

    public RecordStore(Context context, SharedPreferencesFactoryImpl preferencesProvider, String name) {
        // The file name is a decoded prefix followed by name, so each name gets its own
        // preferences file.
        preferences = preferencesProvider.getPreferences(context, decode(0, 15, (char) 0).intern() + name);
        this.name = name;
    }

    public void save(final int modelId, final int activity, final long start, final long end,
                     final int cost, final int mask, final long updated) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(decode(15, 28, (char) 14047).intern(), modelId);
        editor.putInt(decode(43, 23, (char) 7748).intern(), activity);
        editor.putLong(decode(66, 23, (char) 43468).intern(), start);
        editor.putLong(decode(89, 29, (char) 0).intern(), end);
        editor.putInt(decode(118, 34, (char) 0).intern(), cost);
        editor.putInt(decode(152, 36, (char) 0).intern(), mask);
        editor.putLong(decode(188, 30, (char) 40084).intern(), updated);
        // This key is reset to 0 on every save.
        editor.putInt(decode(218, 23, (char) 0).intern(), 0);
        // apply returns before the changes are written to disk.
        editor.apply();
    }

    public void saveTimes(long start, long end) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(decode(241, 22, (char) 15520).intern(), start);
        editor.putLong(decode(263, 36, (char) 0).intern(), end);
        editor.apply();
    }

    public boolean isStale(int activity, long start, long end) {
        // The activity key is the one save writes, but start and end come from the keys saveTimes
        // writes. A missing activity reads as 1.
        int prevActivity = preferences.getInt(decode(43, 23, (char) 7748).intern(), 1);
        long prevStart = preferences.getLong(decode(241, 22, (char) 15520).intern(), 0);
        long prevEnd = preferences.getLong(decode(263, 36, (char) 0).intern(), 0);

        // Activity 4, or any change from the stored activity, is never stale.
        if (activity == 4 || activity != prevActivity) {
            return false;
        }

        if (prevEnd == end) {
            return true;
        }

        // Only starts within one hour (3,600,000 ms) of the stored start count as stale. For
        // example, with prevStart 0, a start of 3,599,999 is stale and a start of 3,600,000 is
        // not.
        if (start - prevStart >= 1 * 60 * 60 * 1000) {
            return false;
        }

        return true;
    }

    // Decodes an obfuscated string constant from the cipher table.
    static String decode(int offset, int length, char mask) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            // Combines the table char at offset + i, i * cipherKey and mask by XOR, narrowed to a
            // char. offset + length must not run past cipherChars.
            out[i] = (char) (cipherChars[offset + i] ^ i * cipherKey ^ mask);
        }
        return new String(out);
    }

}
