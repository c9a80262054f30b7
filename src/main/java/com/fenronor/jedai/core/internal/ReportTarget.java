package com.fenronor.jedai.core.internal;

/**
 * An entry of the set that {@link ReportCallbacks#onSchedule} receives; no file of the SDK calls a member of it.
 */
public class ReportTarget {
}
