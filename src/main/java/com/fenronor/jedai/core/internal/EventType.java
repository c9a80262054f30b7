package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

/**
 * The type of a record that {@link DbHelper#insertRecord} writes: the {@link Link} whose table holds it and the key
 * its row carries.
 */
public final class EventType {
    @NonNull
    private final String name;
    @NonNull
    public final Link link;
    @NonNull
    public final String key;

    public EventType(@NonNull String name, @NonNull Link link, @NonNull String key) {
        this.name = name;
        this.link = link;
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
