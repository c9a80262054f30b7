/*
 * Mutable holder of two location fixes, each a Long paired with a Location and either possibly
 * null, plus a static Looper shared by all instances.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.os.Looper;
import android.util.Pair;

import androidx.annotation.Nullable;

public final class LocationFixHolder {
  public static Looper looper;
  public Pair<Long, Location> fix;
  public Pair<Long, Location> lastFix;

  public LocationFixHolder() {
  }

  public LocationFixHolder(@Nullable Pair<Long, Location> fix, @Nullable Pair<Long, Location> lastFix) {
    this.fix = fix;
    this.lastFix = lastFix;
  }
}
