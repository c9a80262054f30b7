/*
 * Runnable that delivers one location fix to one listener; posting it to the listener's own
 * Handler runs the callback on that Handler's thread.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;

 final class LocationNotifyTask implements Runnable {
  @Override
  public final void run() {
    ((LocationListener)this.handler.listener).onLocationChanged(this.fix.location);
  }

  LocationNotifyTask(PrioritizedHandler handler, LocationFix fix) {
    this.handler = handler;
    this.fix = fix;
  }
  private PrioritizedHandler handler;
  private LocationFix fix;

}
