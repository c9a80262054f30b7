package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssociatedPoiFactory implements Factory<ClusteredTripsStore> {
    private static final long KEY = 8183850538888282963L;

    private final ServiceModule poiSource;

    private final Provider<Context> context;

    private final Provider<SharedPreferencesFactoryImpl> preferences;

    private final Provider<LocationDao> locationDao;

    private AssociatedPoiFactory(ServiceModule poiSource, Provider<Context> context,
                                 Provider<SharedPreferencesFactoryImpl> preferences, Provider<LocationDao> locationDao) {
        this.poiSource = poiSource;
        this.context = context;
        this.preferences = preferences;
        this.locationDao = locationDao;
    }

    public static AssociatedPoiFactory create(ServiceModule poiSource,
                                              Provider<Context> context, Provider<SharedPreferencesFactoryImpl> preferences,
                                              Provider<LocationDao> locationDao) {
        return new AssociatedPoiFactory(poiSource, context, preferences, locationDao);
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(
                poiSource.provideClusteredTripsFilePath(context.get(), preferences.get(), locationDao.get()),
                decryptString("").intern());
    }

    // Decodes an obfuscated string literal; the first four chars are the key prefix.
    private static String decryptString(String text) {
        char[] chars = LongKeyCipher.decode(KEY, text != null ? text.toCharArray() : null);
        for (int i = 4; i < chars.length; i++) {
            chars[i] = (char) (int) (chars[i] ^ chars[i % 4] ^ (i - 4) * KEY);
        }
        return new String(chars, 4, chars.length - 4);
    }
}
