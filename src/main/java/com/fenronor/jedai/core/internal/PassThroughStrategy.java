package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import java.util.Collection;

import javax.inject.Inject;

/**
 * Selection strategy that ignores the collection: select returns the incoming matcher and
 * selectExcluding returns the excluded one, each as the same object that was passed in.
 */
public final class PassThroughStrategy implements MeasurementSelector {
    @Inject
    public PassThroughStrategy() {
    }

    @Override
    public final Matcher select(@NonNull Collection<Matcher> collection, @NonNull Matcher matcher) {
        return matcher;
    }

    @Override
    public final Matcher selectExcluding(@NonNull Collection<Matcher> collection, @NonNull Matcher matcher) {
        return matcher;
    }
}
