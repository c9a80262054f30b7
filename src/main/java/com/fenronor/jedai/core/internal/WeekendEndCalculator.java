package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

/**
 * Built by {@link WeekendEndCalculatorFactory} (its only user); no caller uses a member of it.
 */
public class WeekendEndCalculator {
    @Inject
    public WeekendEndCalculator() {
    }
}
