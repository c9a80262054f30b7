package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class WeekendEndFactory implements Factory<WeekendEndCalculator> {

    static final class InstanceHolder {
        private static final WeekendEndFactory INSTANCE = new WeekendEndFactory();
    }

    public static WeekendEndFactory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override // javax.inject.Provider
    public final WeekendEndCalculator get() {
        return new WeekendEndCalculator();
    }
}
