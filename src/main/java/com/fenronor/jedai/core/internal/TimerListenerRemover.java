package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

/**
 * Built by {@link UnregisterTimerListenerFactory} (its only user); no caller uses a member of it.
 */
public class TimerListenerRemover {
    @Inject
    public TimerListenerRemover() {
    }
}
