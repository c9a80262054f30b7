package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory;

/**
 * The activity state that one recognition source reports, kept in a preferences file of its own.
 */
final class SourceState {

    final SharedPreferences prefs;
    final String sourceId;

    // The time of the last event that this source reported.
    private long lastActivityTimestamp;

    SourceState(@NonNull Context context, @NonNull ISharedPreferencesFactory preferencesFactory, @NonNull String sourceId) {
        this.sourceId = sourceId;
        this.prefs = preferencesFactory.getPreferences(context, ActivityStorage.fileName(sourceId));
    }

    /**
     * True when the event is older than the last one this source reported, or repeats the activity the source
     * already holds.
     */
    boolean shouldIgnore(int activity, long activityTimestamp, long currentTime) {
        if (activityTimestamp < lastActivityTimestamp) {
            return true;
        }
        String activityKey = decode(43, 23, '\u1e44').intern();
        return prefs.contains(activityKey) && prefs.getInt(activityKey, 1) == activity;
    }

    /** Notes the time of the last event this source reported. */
    void update(long activityTimestamp, long currentTime) {
        lastActivityTimestamp = Math.max(lastActivityTimestamp, activityTimestamp);
    }

    /** Stores the activity this source holds, under the keys the tracker reads. */
    void save(int processingState, int activity, long activityTimestamp, long activityTimestampLocal,
              int speed, int accuracy, long eventTimestamp) {
        prefs.edit()
                .putInt(decode(15, 28, '\u36df').intern(), processingState)
                .putInt(decode(43, 23, '\u1e44').intern(), activity)
                .putLong(decode(66, 23, '\ua9cc').intern(), activityTimestamp)
                .putLong(decode(89, 29, '\0').intern(), activityTimestampLocal)
                .putInt(decode(118, 34, '\0').intern(), speed)
                .putInt(decode(152, 36, '\0').intern(), accuracy)
                .putLong(decode(188, 30, '\u9c94').intern(), eventTimestamp)
                .apply();
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    static String decode(int offset, int length, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
