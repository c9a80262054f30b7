package com.fenronor.jedai.core.internal;

/**
 * The trip state of the tracking session: the movement measured per location provider, the level
 * it is judged against, the step count read at the last rate computation and the strategy in use
 * (stored in the preferences and restored from them), with the device and vehicle connections and
 * a pending transition.
 */
public final class Thresholds {
    public float ratio;
    public float score;
    public float weight;
    public float level;
    public int lastStepCount;
    public int rank;
    public boolean transitionPending;
    public boolean connected;
    public boolean carConnected;

    /**
     * @return true while no vehicle is connected: a trip can end here and the current fix is the anchor
     */
    public boolean isReady() {
        return !carConnected;
    }

    /**
     * @return true while a vehicle is connected, so every fix is recorded
     */
    public boolean hasFix() {
        return carConnected;
    }

    /**
     * @return true while a device is connected, so the lower level is enough
     */
    public boolean hasLastFix() {
        return connected;
    }

    /**
     * @return true while a transition is waiting to be taken
     */
    public boolean isActive() {
        return transitionPending;
    }
}
