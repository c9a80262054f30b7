/*
 * Contract for a stats sink with start, stop, flush and reset calls, plus onTypes, which receives
 * a set of Stats.Type values.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.stats.Stats;

import java.util.Set;

/**
 * Internal stats sink.
 */
public interface StatsSink {
    void start();

    void stop();

    void flush();

    void reset();

    void onTypes(@NonNull Set<Stats.Type> types);
}
