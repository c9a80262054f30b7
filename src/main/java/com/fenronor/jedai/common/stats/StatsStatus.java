package com.fenronor.jedai.common.stats;

/**
 * Whether a stored statistic was computed over data that covers its whole time range.
 */
public enum StatsStatus {
    COMPLETE(0),
    PARTIAL(1);

    private final int value;

    StatsStatus(int value) {
        this.value = value;
    }

    /** The value stored with the statistic. */
    public int getValue() {
        return value;
    }
}
