/*
 * Stores report times as long values in a shared-preferences file named after this class, which
 * keeps its keys apart from other preference files. The update method stamps the current time from
 * SystemTime, check only tests whether the key exists, and reset clears the whole file.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenronor.jedai.core.common.SystemTime;

/**
 * Keeps the report times in the SDK's shared preferences.
 */
public final class ReportCancellerImpl implements ReportCanceller {
    private final SharedPreferences preferences;
    final SystemTime systemTime;

    public ReportCancellerImpl(Context context, SharedPreferencesFactoryImpl sharedPreferencesFactory, SystemTime systemTime) {
        this.preferences = sharedPreferencesFactory.getPreferences(context, ReportCancellerImpl.class.getName());
        this.systemTime = systemTime;
    }

    @Override
    public void reset() {
        // apply writes to disk in the background but changes the in-memory map at once, so a check
        // right after reset already returns false.
        preferences.edit().clear().apply();
    }

    @Override
    public void saveTimestamp(String key, long timestamp) {
        preferences.edit().putLong(key, timestamp).apply();
    }

    @Override
    public void update(String key) {
        saveTimestamp(key, systemTime.currentTimeMillis());
    }

    @Override
    public boolean check(String key) {
        return preferences.contains(key);
    }
}
