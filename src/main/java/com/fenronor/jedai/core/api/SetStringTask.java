/*
 * Applies a string to the wrapper's settings on whatever thread runs the task; if settings are
 * still null the value is dropped, and any failure goes to the error reporter if one is set.
 */
package com.fenronor.jedai.core.api;

import com.fenronor.jedai.core.internal.BaseRequest;

/**
 * Internal task that passes the given string to the wrapper's settings, if they are set
 */
final class SetStringTask implements Runnable {
    private JedAIApiWrapperThreadSafe wrapper;
    private String value;

    SetStringTask(JedAIApiWrapperThreadSafe wrapper, String value) {
        this.wrapper = wrapper;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            // settings is assigned by the init task, so a task that runs before then does nothing.
            if (wrapper.settings != null) {
                wrapper.settings.apply(value);
            }
        } catch (Throwable t) {
            if(JedAIApiWrapperThreadSafe.getErrorReporter(wrapper) != null) {
                JedAIApiWrapperThreadSafe.getErrorReporter(wrapper).reportError(t, BaseRequest.ErrorType.API);
            }
        }
    }
}
