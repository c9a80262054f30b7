package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

/**
 * A kind of record as {@link DbHelper} stores its ranges: the {@link WindowPeriod} table its rows are kept in and the key they
 * carry there.
 */
public final class Link {
    @NonNull
    private final String name;
    @NonNull
    public final WindowPeriod table;
    @NonNull
    public final String key;

    public Link(@NonNull String name, @NonNull WindowPeriod table, @NonNull String key) {
        this.name = name;
        this.table = table;
        this.key = key;
    }

    @NonNull
    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
