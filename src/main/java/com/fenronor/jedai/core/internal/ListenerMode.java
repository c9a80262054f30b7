package com.fenronor.jedai.core.internal;

/**
 * The priority with which a listener is registered; listeners of a lower value are notified first.
 */
public final class ListenerMode {
    public static final ListenerMode DEFAULT = new ListenerMode(0);

    public final int priority;

    private ListenerMode(int priority) {
        this.priority = priority;
    }
}
