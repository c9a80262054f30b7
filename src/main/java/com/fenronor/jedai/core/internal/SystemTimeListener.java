/*
 * Callback contract with paired register and unregister calls, implemented by JedAIApiInternal as
 * the module binding shows.
 */
package com.fenronor.jedai.core.internal;

public interface SystemTimeListener {
    void register();

    void unregister();
}
