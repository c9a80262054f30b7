package com.fenronor.jedai.core.internal;

import android.location.LocationListener;

public interface LocationRequestManager {
  void startUpdates();
  void stopUpdates();
  void addListener(LocationListener listener);
}
