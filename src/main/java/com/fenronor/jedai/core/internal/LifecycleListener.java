/*
 * Declares two no-argument callbacks, onCreate and onDestroy, for implementers to receive.
 */
package com.fenronor.jedai.core.internal;

public interface LifecycleListener {
    void onCreate();

    void onDestroy();
}
