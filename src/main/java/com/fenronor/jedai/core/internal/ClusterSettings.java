package com.fenronor.jedai.core.internal;

/** Which detectors the trip session runs, read once from {@link ClusterDataStore#loadSettings}. */
public final class ClusterSettings {
    /** Bluetooth connections can be watched. */
    static final int BLUETOOTH = 1;
    /** Step counts (range updates) can be read. */
    static final int RANGE = 2;
    /** The system applies a standby strategy to the app. */
    static final int STRATEGY = 4;

    private final int flags;

    public ClusterSettings(int flags) {
        this.flags = flags;
    }

    public boolean isBluetoothEnabled() {
        return (flags & BLUETOOTH) != 0;
    }

    public boolean isRangeEnabled() {
        return (flags & RANGE) != 0;
    }

    public boolean isStrategyEnabled() {
        return (flags & STRATEGY) != 0;
    }
}
