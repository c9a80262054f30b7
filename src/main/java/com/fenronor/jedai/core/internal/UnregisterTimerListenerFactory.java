/*
 * Stateless Dagger factory that returns a new TimerListenerRemover from each get call, served from
 * one shared factory instance.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class UnregisterTimerListenerFactory implements Factory<TimerListenerRemover> {

    public static UnregisterTimerListenerFactory getInstance() {
        return UnregisterTimerListenerFactory.Holder.INSTANCE;
    }

    @Override
    public final TimerListenerRemover get() {
        return new TimerListenerRemover();
    }

    /**
     * INSTANCE is created when Holder is first loaded, at the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    static final class Holder {
        private static final UnregisterTimerListenerFactory INSTANCE = new UnregisterTimerListenerFactory();
    }
}
