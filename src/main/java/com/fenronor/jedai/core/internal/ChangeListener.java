package com.fenronor.jedai.core.internal;

/**
 * Receives changes of a cumulative count while registered.
 */
public interface ChangeListener {

    void register();

    void unregister();

    void onCountChanged(int count, long timestamp);
}
