/*
 * Combines Android's LocationListener with JedAIGeofence and adds start and stop hooks that
 * implementers must provide.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;

import com.fenronor.jedai.common.geofence.JedAIGeofence;

public interface JsonReport extends LocationListener, JedAIGeofence {
   void stop();

   void start();
}
