package com.fenronor.jedai.core.internal;

import android.os.Handler;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds the listeners of one source, each with the handler it is notified on, ordered by priority.
 * The subclass gives the single listener that the source registers with the system.
 */
public abstract class ListenerRegistry2<T> {
    protected final TrackingListener trackingListener;
    protected final Set<PrioritizedHandler<T>> handlers = new TreeSet<PrioritizedHandler<T>>();

    public ListenerRegistry2(TrackingListener trackingListener) {
        this.trackingListener = trackingListener;
    }

    /** The listener the source registers with the system; it forwards to the registered listeners. */
    public abstract T getListener();

    public final int size() {
        return handlers.size();
    }

    public final void register(Handler handler, T listener, ListenerMode mode) {
        handlers.add(new PrioritizedHandler<T>(handler, listener, mode));
    }

    /**
     * Removes every registration of the listener.
     *
     * @return True if no listener is left.
     */
    public final boolean remove(T listener) {
        Iterator<PrioritizedHandler<T>> iterator = handlers.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().listener.equals(listener)) {
                iterator.remove();
            }
        }
        return handlers.isEmpty();
    }
}
