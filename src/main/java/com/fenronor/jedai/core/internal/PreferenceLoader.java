package com.fenronor.jedai.core.internal;

import android.content.SharedPreferences;

import com.fenronor.jedai.core.storage.database.DatabaseHelper;

public class PreferenceLoader {

    
    final EngineState state;
    private final TimelineFactory configurator;
    Timeline timeline;

    public PreferenceLoader(TimelineFactory configurator, DatabaseEvents.Listener listener, EngineState state) {
        this.configurator = configurator;
        this.state = state;
        this.state.dbListener = listener;
        PreferenceStore prefs = state.store;
        Thresholds activityTriggers = new Thresholds();
        SharedPreferences p=prefs.preferences;
        activityTriggers.lowThreshold=
                p.getFloat(PreferenceStore.decode(73, 8, '\0').intern(), activityTriggers.lowThreshold);
        activityTriggers.highThreshold=
                p.getFloat(PreferenceStore.decode(81, 12, '\0').intern(), activityTriggers.highThreshold);
        activityTriggers.confidenceThreshold=
                p.getFloat(PreferenceStore.decode(93, 10, '\u6a59').intern(), activityTriggers.confidenceThreshold);
        activityTriggers.distanceThreshold=
                p.getFloat(PreferenceStore.decode(103, 15, '\0').intern(), activityTriggers.distanceThreshold);
        activityTriggers.minSampleCount=
                p.getInt(PreferenceStore.decode(118, 23, '\0').intern(), activityTriggers.minSampleCount);
        activityTriggers.maxSampleCount=
                p.getInt(PreferenceStore.decode(141, 12, '\ub2d6').intern(), activityTriggers.maxSampleCount);
        state.thresholds = activityTriggers;
        PreferenceStore persistence = state.store;
        PersistedState jedaiState = new PersistedState();
        SharedPreferences persistedState =persistence.preferences;
        jedaiState.mode = persistedState.getInt(PreferenceStore.decode(153, 16, '\0').intern(), jedaiState.mode);
        jedaiState.lastUpdateTime = persistedState.getLong(PreferenceStore.decode(169, 25, '\u3a4b').intern(), jedaiState.lastUpdateTime);
        jedaiState.lastEventTime = persistedState.getLong(PreferenceStore.decode(194, 31, '\ubdad').intern(), jedaiState.lastEventTime);
        jedaiState.lastSyncTime = persistedState.getLong(PreferenceStore.decode(225, 38, '\u6bc5').intern(), jedaiState.lastSyncTime);
        jedaiState.status = persistedState.getInt(PreferenceStore.decode(263, 27, '\ub0b2').intern(), jedaiState.status);
        jedaiState.eventCount = persistedState.getInt(PreferenceStore.decode(290, 21, '\0').intern(), jedaiState.eventCount);
        long workLocationId = persistedState.getLong(PreferenceStore.decode(311, 19, '\u50c9').intern(), jedaiState.workLocationId);
        jedaiState.workLocationId = workLocationId;
        jedaiState.lastVisitTime = persistedState.getLong(PreferenceStore.decode(330, 26, '\u8f17').intern(), jedaiState.lastVisitTime);
        long lastLocationId = persistedState.getLong(PreferenceStore.decode(356, 17, '\0').intern(), jedaiState.lastLocationId);
        jedaiState.lastLocationId = lastLocationId;
        jedaiState.previousLocationId = persistedState.getLong(PreferenceStore.decode(373, 24, '\u64bb').intern(), jedaiState.lastLocationId);
        long homeLocationId = persistedState.getLong(PreferenceStore.decode(397, 29, '\0').intern(), jedaiState.homeLocationId);
        jedaiState.homeLocationId = homeLocationId;
        jedaiState.lastTripId = persistedState.getLong(PreferenceStore.decode(426, 23, '\0').intern(), jedaiState.lastTripId);
        jedaiState.enabled = persistedState.getBoolean(PreferenceStore.decode(449, 31, '\uef39').intern(), jedaiState.isEnabledByDefault());
        jedaiState.lastCheckTime = persistedState.getLong(PreferenceStore.decode(480, 35, '\0').intern(), jedaiState.lastCheckTime);
        jedaiState.retryCount = persistedState.getInt(PreferenceStore.decode(515, 31, '\0').intern(), jedaiState.retryCount);

        jedaiState.homeLocation=LocationDao.getLocation(((DatabaseHelper)persistence.databaseHolder.helper).getReadableDatabaseSafe(), homeLocationId);
        jedaiState.workLocation=LocationDao.getLocation(((DatabaseHelper)persistence.databaseHolder.helper).getReadableDatabaseSafe(), workLocationId);
        jedaiState.lastLocation=LocationDao.getLocation(((DatabaseHelper)persistence.databaseHolder.helper).getReadableDatabaseSafe(), lastLocationId);
        state.persistedState = jedaiState;
        timeline = this.configurator.create
                (
                        prefs.preferences.getInt(PreferenceStore.decode(57, 16, '\ud7e4').intern(), 0)
                );
    }

    static final com.fenronor.jedai.core.logger.JedAILogger LOGGER =  com.fenronor.jedai.core.logger.JedAILogger.getLogger(PreferenceLoader.class);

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
