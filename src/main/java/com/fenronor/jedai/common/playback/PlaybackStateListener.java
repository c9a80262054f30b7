package com.fenronor.jedai.common.playback;

/**
 * Told of the state of a playback and of its progress.
 */
public interface PlaybackStateListener {

    void onStateChange(int state);

    /**
     * @param time     the time of the record just replayed
     * @param progress the share of the replayed span reached, in percent
     */
    void onPlaybackProgress(long time, int progress);
}
