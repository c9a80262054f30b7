package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.api.JedAIApiInternal;
import com.fenronor.jedai.core.logger.JedAILogger;

/**
 * The object behind the API wrapper's {@code core}: holds the parts that the wrapper's
 * periodic report check reads (whether the SDK is started, where locations come from,
 * the report times and the report store).
 */
public abstract class CoreService implements JedAIApiInternal {
    public static final JedAILogger LOGGER = JedAILogger.getLogger(CoreService.class);

    public final ActivityRecorder state;

    public final LocationUpdateRequester locationSource;

    public final ReportCanceller reportState;

    public final ReportStore reporter;

    protected CoreService(ActivityRecorder state, LocationUpdateRequester locationSource,
                          ReportCanceller reportState, ReportStore reporter) {
        this.state = state;
        this.locationSource = locationSource;
        this.reportState = reportState;
        this.reporter = reporter;
    }

    /** Sends the reports that the report store holds. */
    public abstract void sendReport();

    // Stands in for a string-decoding helper whose working form the project does not write:
    // the hidden strings stay hidden.
    public static String decode(char key, int offset, int length) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
