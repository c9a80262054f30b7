package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

/**
 * A named source of events that is registered with and unregistered from the system, and reports to one
 * listener of type {@code T}.
 */
public interface EventSource<T> {

    @NonNull
    String getName();

    void register();

    void unregister();

    /** Sets the listener; it must be a {@code T}. */
    void setListener(@NonNull Object listener);
}
