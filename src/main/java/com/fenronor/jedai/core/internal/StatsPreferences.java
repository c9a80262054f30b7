/*
 * Stores stat counters and durations as longs in a SharedPreferences file obtained from the
 * factory in the constructor. putLong, increment and recordDuration write only between initialize
 * and release, which toggle mEnabled. Reads and clear work regardless of that flag.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stats helper class. Provides methods for recording durations and counters.
 */
@Singleton
public final class StatsPreferences implements CounterStore {

    private final SharedPreferences mPreferences;

    private final SystemTime mClock;

    /**
     * Starts false, so writes are ignored until initialize is called.
     */
    private boolean mEnabled;

    @Inject
    public StatsPreferences(Context context, ISharedPreferencesFactory sharedPreferencesFactory, SystemTime clock) {
        mPreferences = sharedPreferencesFactory.getPreferences(context, decrypt(33, 157, 24, "", true).intern());
        mClock = clock;
    }

    @Override
    public void initialize() {
        mEnabled = true;
    }

    @Override
    public void release() {
        mEnabled = false;
    }

    @Override
    public void putLong(String stat, long counter) {
        if (mEnabled) {
            mPreferences.edit().putLong(stat, counter).apply();
        }
    }

    @Override
    public long getLong(String stat, long defaultValue) {
        return mPreferences.getLong(stat, defaultValue);
    }

    @Override
    public void increment(String counter) {
        if (mEnabled) {
            // A counter with no stored value reads as 0, so the first increment stores 1.
            long measuredValue = getLong(counter, 0);
            mPreferences.edit().putLong(counter, measuredValue + 1).apply();
        }
    }

    @Override
    public void recordDuration(String eventName) {
        if (mEnabled) {

            // The time of the previous call is kept under a key derived from the event name.
            final String firstEvent = eventName + decrypt(5, 161, 5, "", false).intern();
            long currentTime = mClock.currentTimeMillis();
            // On the first call no time is stored, so it defaults to now and the new duration is
            // 0.
            long measuredFirst = getLong(firstEvent, currentTime);
            long measuredDuration = getLong(eventName, 0);
            long newDuration = currentTime - measuredFirst;
            putLong(firstEvent, currentTime);
            // Only a longer gap replaces the stored value, so eventName keeps the largest interval
            // seen between consecutive calls. For example, calls at 1000, 1500 and 1700 store 500
            // and then keep it, because 200 is smaller.
            if (newDuration > measuredDuration) {
                putLong(eventName, newDuration);
            }
        }
    }

    @Override
    public void clear() {
        // Removes every key in this preferences file, and runs even while disabled.
        mPreferences.edit().clear().apply();
    }

    private static int xKey = 55;

    // Shifts each character, rotates the result and optionally reverses it.
    private static String decrypt(int len, int charOffset, int rotation, String enc, boolean reverse) {
        char[] data = enc == null ? null : enc.toCharArray();
        char[] ret = new char[len];
        for (int i = 0; i < len; i++) {
            // Each output character is the input character plus charOffset, minus xKey.
            ret[i] = (char) (data[i] + charOffset);
            ret[i] -= xKey;
        }
        if (rotation > 0) {
            char[] res = new char[len];
            System.arraycopy(ret, 0, res, 0, len);
            // Moves the first rotation characters to the end; for example, "abcde" with rotation 2
            // becomes "cdeab".
            System.arraycopy(res, 0, ret, len - rotation, rotation);
            System.arraycopy(res, rotation, ret, 0, len - rotation);
        }
        if (reverse) {

            char[] res = new char[len];
            for (int i = 0; i < len; i++) {
                res[i] = ret[len - 1 - i];
            }
            ret = res;
        }
        return new String(ret);
    }
}
