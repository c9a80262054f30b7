package com.fenronor.jedai.core.internal;

/**
 * What {@link StatsCalculator#provideDistanceFromHome} binds to {@link Stats}; no file of the SDK calls a member
 * of it.
 */
public interface DistanceFromHome {
}
