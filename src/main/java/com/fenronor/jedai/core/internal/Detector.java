package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

/**
 * A detector that is started and stopped by its owner, follows the strategy in use and reports to a
 * {@link Listener}.
 */
public interface Detector {

    String getName();

    void start();

    void stop();

    void onStrategyChanged(boolean blockLowUsageIntents, int strategyTypeInUse);

    void updateConnectionThreshold(int connectionTransitionThreshold, long connectionWarmupDelayMs);

    void setListener(@NonNull Object listener);

    /** Receives what a {@link Detector} finds. */
    interface Listener {
    }
}
