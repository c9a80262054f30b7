package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the ids of the activity recognition sources and the preferences in which each source's state is kept.
 */
@Singleton
public class ActivityStorage {

    static final JedAILogger logger = JedAILogger.getLogger(ActivityStorage.class);

    // Files of this class's own (no name of the first commit stands here).
    private static final String SOURCES_FILE = "activity_sources";
    private static final String SOURCE_FILE_PREFIX = "activity_source_";

    // The two arguments each SourceState opens its own preferences file with.
    final Context dataPrefs;
    final ISharedPreferencesFactory statePrefs;
    final SharedPreferences sourcesPrefs;

    @Inject
    public ActivityStorage(Context context, ISharedPreferencesFactory preferencesFactory) {
        this.dataPrefs = context;
        this.statePrefs = preferencesFactory;
        this.sourcesPrefs = preferencesFactory.getPreferences(context, SOURCES_FILE);
    }

    /** The ids of the sources that have reported an activity (a copy the caller may change). */
    @NonNull
    public final Set<String> loadSourceIds() {
        return new HashSet<>(sourcesPrefs.getStringSet(decode(new int[]{}, 23).intern(), Collections.emptySet()));
    }

    /** Forgets the source: clears its state and drops its id. */
    public final void remove(@NonNull SourceState state) {
        state.prefs.edit().clear().apply();
        Set<String> sources = loadSourceIds();
        sources.remove(state.sourceId);
        sourcesPrefs.edit().putStringSet(decode(new int[]{}, 23).intern(), sources).apply();
    }

    /** The name of the preferences file that holds the state of the given source. */
    @NonNull
    static String fileName(@NonNull String sourceId) {
        return SOURCE_FILE_PREFIX + sourceId;
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    static String decode(int[] data, int length) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
