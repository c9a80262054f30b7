package com.fenronor.jedai.core.api;

import com.fenronor.jedai.core.internal.BaseRequest;
import com.fenronor.jedai.core.internal.CoreService;
import com.fenronor.jedai.core.internal.PlaybackReplayer;

/**
 * Task that checks the core's state and, unless it is disabled or replaying
 * a playback, updates the report state and triggers the reporter
 */
public final class ReportCheckTask implements Runnable {
    private JedAIApiWrapperThreadSafe wrapper;

    public ReportCheckTask(JedAIApiWrapperThreadSafe wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        try {
            CoreService core = wrapper.core.get();
            boolean logged = core.state.isEnabled();
            if (!logged) {
                CoreService.LOGGER.warning(CoreService.decode('\u140e', 416, 57).intern());
            } else {
                if (core.locationSource instanceof PlaybackReplayer) {
                    CoreService.LOGGER.fine(CoreService.decode('\u0000', 473, 56).intern());
                } else {
                    core.reportState.update(CoreService.decode('\u452a', 529, 14).intern());
                    core.reportState.check(CoreService.decode('\ud6bb', 543, 23).intern());
                    core.reporter.generateAndTransmit();
                }
            }
        } catch (Throwable t) {
            if (JedAIApiWrapperThreadSafe.getErrorReporter(wrapper) != null) {
                JedAIApiWrapperThreadSafe.getErrorReporter(wrapper).reportError(t, BaseRequest.ErrorType.API);
            }
        }
    }
}
