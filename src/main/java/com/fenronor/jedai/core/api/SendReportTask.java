package com.fenronor.jedai.core.api;

import com.fenronor.jedai.core.internal.BaseRequest;

/**
 * Task that asks the core to send its report; errors go to the wrapper's error reporter
 */
public final class SendReportTask implements Runnable {
    private JedAIApiWrapperThreadSafe wrapper;

    public SendReportTask(JedAIApiWrapperThreadSafe wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        try {
            wrapper.core.get().sendReport();
        } catch (Throwable t) {
            if (JedAIApiWrapperThreadSafe.getErrorReporter(wrapper) != null) {
                JedAIApiWrapperThreadSafe.getErrorReporter(wrapper).reportError(t, BaseRequest.ErrorType.API);
            }
        }
    }
}
