/*
 * Contract to start and stop location monitoring and to attach the listener that receives updates.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;

public interface LocationRequestManager {
  void startMonitoring();
  void stopMonitoring();
  void setLocationListener(LocationListener listener);
}
