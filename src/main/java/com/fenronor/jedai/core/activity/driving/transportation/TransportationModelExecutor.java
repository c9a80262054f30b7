/*
 * Transportation model contract: executeInternal maps entries to a float array, and onEvent takes
 * floats and returns an int.
 */
package com.fenronor.jedai.core.activity.driving.transportation;

import com.fenronor.jedai.core.activity.driving.transportation.model.Entry;

import org.jetbrains.annotations.NotNull;

public abstract interface TransportationModelExecutor
{
  @NotNull
  public abstract float[] executeInternal(@NotNull Entry[] entries);
  
  public abstract int onEvent(@NotNull float[] values);
}
