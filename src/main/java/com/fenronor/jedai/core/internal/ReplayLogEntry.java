package com.fenronor.jedai.core.internal;

/**
 * One logged configuration request of a visit: the visit time, the session report sent and the exchange as text.
 */
public final class ReplayLogEntry {
    public final long timestamp;
    public final String report;
    public final String log;

    public ReplayLogEntry(long timestamp, String report, String log) {
        this.timestamp = timestamp;
        this.report = report;
        this.log = log;
    }
}
