/*
 * Immutable holder pairing an optional name and label with a required StatsValue; the two-argument
 * constructor delegates with a null label.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BrandStat {

    public final String name;
    public final String label;
    public final StatsValue value;

    public BrandStat(@Nullable String name, @Nullable String label, @NonNull StatsValue value) {
        this.name = name;
        this.label = label;
        this.value = value;
    }

    public BrandStat(@Nullable String name, @NonNull StatsValue value) {
        this(name, null, value);
    }
}
