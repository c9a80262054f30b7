/*
 * Restores tracking state from SharedPreferences when constructed. It fills a Thresholds and a
 * PersistedState from keys produced by PreferenceStore.decode, and each read falls back to the
 * field's current value. It then loads the last, anchor and committed locations from the database
 * by their stored ids. Both objects and the listener are stored on the shared TripLocationTracker,
 * and the timeline is taken from the registry using a stored integer that defaults to 0. The
 * static decode helper uses KEY, which the static block sets once.
 */
package com.fenronor.jedai.core.internal;

import android.content.SharedPreferences;

import com.fenronor.jedai.core.storage.database.DatabaseHelper;

public class PreferenceLoader {

    
    /**
     * Shared tracker that the constructor writes notifier, tripState and settings into; callers
     * see the restored state through it.
     */
    final TripLocationTracker state;
    private final TimelineRegistry configurator;
    /**
     * Package-visible and assigned once in the constructor from TimelineRegistry.getTimeline.
     */
    TrackingTimeline timeline;

    public PreferenceLoader(TimelineRegistry configurator, Detector.Listener listener, TripLocationTracker state) {
        this.configurator = configurator;
        this.state = state;
        // The listener is attached to the tracker, not kept by this loader.
        this.state.notifier = listener;
        PreferenceStore prefs = state.prefStore;
        // Each getter passes the field's current value as its default, so a missing key keeps the
        // Thresholds initial value.
        Thresholds activityTriggers = new Thresholds();
        SharedPreferences p=prefs.preferences;
        activityTriggers.ratio=
                p.getFloat(PreferenceStore.decode(73, 8, '\0').intern(), activityTriggers.ratio);
        activityTriggers.score=
                p.getFloat(PreferenceStore.decode(81, 12, '\0').intern(), activityTriggers.score);
        activityTriggers.weight=
                p.getFloat(PreferenceStore.decode(93, 10, '\u6a59').intern(), activityTriggers.weight);
        activityTriggers.level=
                p.getFloat(PreferenceStore.decode(103, 15, '\0').intern(), activityTriggers.level);
        activityTriggers.lastStepCount=
                p.getInt(PreferenceStore.decode(118, 23, '\0').intern(), activityTriggers.lastStepCount);
        activityTriggers.rank=
                p.getInt(PreferenceStore.decode(141, 12, '\ub2d6').intern(), activityTriggers.rank);
        state.tripState = activityTriggers;
        PreferenceStore persistence = state.prefStore;
        PersistedState jedaiState = new PersistedState();
        SharedPreferences persistedState =persistence.preferences;
        jedaiState.mode = persistedState.getInt(PreferenceStore.decode(153, 16, '\0').intern(), jedaiState.mode);
        jedaiState.lastTime = persistedState.getLong(PreferenceStore.decode(169, 25, '\u3a4b').intern(), jedaiState.lastTime);
        jedaiState.lastUpdateTime = persistedState.getLong(PreferenceStore.decode(194, 31, '\ubdad').intern(), jedaiState.lastUpdateTime);
        jedaiState.lastOptimizeTime = persistedState.getLong(PreferenceStore.decode(225, 38, '\u6bc5').intern(), jedaiState.lastOptimizeTime);
        jedaiState.powerLevel = persistedState.getInt(PreferenceStore.decode(263, 27, '\ub0b2').intern(), jedaiState.powerLevel);
        jedaiState.trackingLevel = persistedState.getInt(PreferenceStore.decode(290, 21, '\0').intern(), jedaiState.trackingLevel);
        // Ids are kept in locals so the database lookups below use the restored values.
        long anchorLocationId = persistedState.getLong(PreferenceStore.decode(311, 19, '\u50c9').intern(), jedaiState.anchorLocationId);
        jedaiState.anchorLocationId = anchorLocationId;
        jedaiState.anchorTime = persistedState.getLong(PreferenceStore.decode(330, 26, '\u8f17').intern(), jedaiState.anchorTime);
        long committedLocationId = persistedState.getLong(PreferenceStore.decode(356, 17, '\0').intern(), jedaiState.committedLocationId);
        jedaiState.committedLocationId = committedLocationId;
        jedaiState.committedTime = persistedState.getLong(PreferenceStore.decode(373, 24, '\u64bb').intern(), jedaiState.committedLocationId);
        long lastLocationId = persistedState.getLong(PreferenceStore.decode(397, 29, '\0').intern(), jedaiState.lastLocationId);
        jedaiState.lastLocationId = lastLocationId;
        jedaiState.lastFixTime = persistedState.getLong(PreferenceStore.decode(426, 23, '\0').intern(), jedaiState.lastFixTime);
        jedaiState.flagged = persistedState.getBoolean(PreferenceStore.decode(449, 31, '\uef39').intern(), jedaiState.flagged);
        jedaiState.referenceTime = persistedState.getLong(PreferenceStore.decode(480, 35, '\0').intern(), jedaiState.referenceTime);
        jedaiState.stepCount = persistedState.getInt(PreferenceStore.decode(515, 31, '\0').intern(), jedaiState.stepCount);

        // Each id is looked up through the tracker's location DAO helper cast to DatabaseHelper,
        // and a readable database is requested separately for each of the three lookups.
        jedaiState.lastLocation=LocationDao.getLocation(((DatabaseHelper)state.locationDao.dbHelper).getReadableDatabaseSafe(), lastLocationId);
        jedaiState.anchorLocation=LocationDao.getLocation(((DatabaseHelper)state.locationDao.dbHelper).getReadableDatabaseSafe(), anchorLocationId);
        jedaiState.committedLocation=LocationDao.getLocation(((DatabaseHelper)state.locationDao.dbHelper).getReadableDatabaseSafe(), committedLocationId);
        // settings is set only after all fields and the three locations have been filled in.
        state.settings = jedaiState;
        // The stored integer selects the timeline; 0 is used when the key is absent.
        timeline = this.configurator.getTimeline
                (
                        prefs.preferences.getInt(PreferenceStore.decode(57, 16, '\ud7e4').intern(), 0)
                );
    }

    static final com.fenronor.jedai.core.logger.JedAILogger LOGGER =  com.fenronor.jedai.core.logger.JedAILogger.getLogger(PreferenceLoader.class);

    /**
     * Set by initKey from the static block before decode can run.
     */
    static private long KEY;

    // Decrypts the text with KEY and drops the four-character header.
    static String decode(String text) {
        char cArr[] = text != null ? text.toCharArray() : null;

        char tmpStr[] = KeyCipher.decrypt(KEY, cArr);
        for (int i = 4; i < tmpStr.length; i++)
	        tmpStr[i] = (char)(tmpStr[i] ^ tmpStr[i%4] ^ ((i-4) * KEY));

        return new String(tmpStr, 4, tmpStr.length - 4);
    }

    static  {
        initKey();
    }

    static void initKey() {
        KEY =-1015238483912828654L;
    }
}
