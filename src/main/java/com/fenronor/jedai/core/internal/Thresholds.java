package com.fenronor.jedai.core.internal;

/**
 * The activity triggers restored from the preferences.
 */
public final class Thresholds {
    public float lowThreshold;
    public float highThreshold;
    public float confidenceThreshold;
    public float distanceThreshold;
    public int minSampleCount;
    public int maxSampleCount;
}
