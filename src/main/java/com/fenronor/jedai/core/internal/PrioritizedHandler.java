/*
 * Pairs a listener with an Android Handler and a ListenerMode. Equality and hashing use only
 * handler and listener, while ordering uses the mode's priority.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

public final class PrioritizedHandler<T> implements Comparable {
    public Handler handler;
    private ListenerMode mode;
    public T listener;

    public PrioritizedHandler(Handler handler, T listener, ListenerMode mode) {
        this.handler = handler;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PrioritizedHandler prioritizedHandler = (PrioritizedHandler) obj;
        // Null handlers or null listeners count as equal to each other. Mode is left out, so the
        // same pair with different modes is equal.
        if (handler != null ? !handler.equals(prioritizedHandler.handler) : prioritizedHandler.handler != null) {
            return false;
        }
        if (listener != null) {
            return listener.equals(prioritizedHandler.listener);
        }
        if (prioritizedHandler.listener == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (31 * (handler != null ? handler.hashCode() : 0)) + (listener != null ? listener.hashCode() : 0);
    }

    @Override
    public final int compareTo(Object obj) {
        if (!(obj instanceof PrioritizedHandler)) {
            return 0;
        }
        PrioritizedHandler prioritizedHandler = (PrioritizedHandler) obj;
        // Lower priority sorts first, e.g. priorities 1 and 3 give -2. Equal priorities give 0
        // only for equal pairs and -1 otherwise, so distinct entries are never taken as duplicates
        // in a sorted collection.
        int result = mode.priority - prioritizedHandler.mode.priority;
        if (result == 0) {
            result = equals(prioritizedHandler) ? 0 : -1;
        }
        return result;
    }
}
