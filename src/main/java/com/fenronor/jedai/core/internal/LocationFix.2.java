package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.os.Looper;
import android.util.Pair;

import androidx.annotation.Nullable;

public final class LocationFix {
  public static Looper looper;
  public Pair<Long, Location> fix;
  public Pair<Long, Location> lastFix;

  public LocationFix() {
  }

  public LocationFix(@Nullable Pair<Long, Location> fix, @Nullable Pair<Long, Location> lastFix) {
    this.fix = fix;
    this.lastFix = lastFix;
  }
}
