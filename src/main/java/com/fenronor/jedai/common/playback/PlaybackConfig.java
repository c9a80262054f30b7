package com.fenronor.jedai.common.playback;

/**
 * Whether the SDK replays recorded data instead of reading the device, and which span of the recording it replays
 * (record times from {@code startTime} to {@code endTime}, both included).
 */
public class PlaybackConfig {

    private final boolean playbackMode;
    private final long startTime;
    private final long endTime;

    /** A configuration over the whole recording. */
    public PlaybackConfig(boolean playbackMode) {
        this(playbackMode, 0L, Long.MAX_VALUE);
    }

    public PlaybackConfig(boolean playbackMode, long startTime, long endTime) {
        this.playbackMode = playbackMode;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public boolean isPlaybackMode() {
        return playbackMode;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
