/*
 * Dagger factory for WeekendEndCalculator, which has no dependencies: create returns the single
 * factory the holder class builds on first use, and each get still builds a new calculator.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class WeekendEndCalculatorFactory implements Factory<WeekendEndCalculator> {

    static final class InstanceHolder {
        private static final WeekendEndCalculatorFactory INSTANCE = new WeekendEndCalculatorFactory();
    }

    public static WeekendEndCalculatorFactory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override // javax.inject.Provider
    public final WeekendEndCalculator get() {
        return new WeekendEndCalculator();
    }
}
