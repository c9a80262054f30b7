package com.fenronor.jedai.core.internal;

/**
 * Built by {@link Clusters#provideEventParser()}, which {@link CenterLongitudeFactory} calls; no caller uses a member
 * of it.
 */
public class MultiThreadedEventParser {
}
