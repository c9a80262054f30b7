package com.fenronor.jedai.core.internal;

/**
 * The period a record window spans.
 */
public enum WindowPeriod {
    DAY,
    WEEK,
    MONTH
}
