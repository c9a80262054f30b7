package com.fenronor.jedai.core.internal;

import android.content.Context;

/**
 * Holds {@link ClusterData}, the device checks that the location, activity and scheduling code asks before it
 * uses a permission, a provider or a service. {@link HomeLocation} implements them; the {@link Clusters} module
 * provides it.
 */
public final class HomeOfficeClusterCalculator {

  private HomeOfficeClusterCalculator() {
  }

  /** Checks of the device's permissions, providers, services and state. */
  public interface ClusterData extends ClusterDataStore {

    /** Whether the app holds the given permission. */
    boolean isAllowed(Context context, String permission);

    /** Whether the app holds the given permission. */
    boolean isGranted(Context context, String permission);

    /** Whether the device has the given system feature. */
    boolean isAvailable(Context context, String feature);

    /** Whether the given location provider exists and is switched on. */
    boolean isProviderAvailable(Context context, String provider);

    /** Whether the app holds the fine or the coarse location permission. */
    boolean canFetchLocation(Context context);

    /** Whether the app holds the fine or the coarse location permission. */
    boolean canAccessLocation(Context context);

    /** Whether Google Play services are available, so that fused locations and activity transitions can be used. */
    boolean isEnabled(Context context);

    /** Whether the device rests in idle (doze) mode, i.e. lies still. */
    boolean isStationary(Context context);

    /** Whether the device has a connected network (the condition of flag 1 of scheduled tasks). */
    boolean onEvent(Context context);

    /** Whether the device is charging (the condition of flag 2 of scheduled tasks). */
    boolean evaluate(Context context);

    /** The id the app is known by (its package name). */
    String getClusterId(Context context);

    /** The ISO 3166 code of the country of the network the device is registered on, or an empty string. */
    String homeCluster(Context context);

    /** The ISO 3166 code of the country of the device's SIM, or an empty string. */
    String officeCluster(Context context);

    /** The app's version name, for the session reports. */
    String appVersion(Context context);

    /** The device's model, for the session reports. */
    String deviceModel(Context context);

    /** The version of the device's operating system, for the session reports. */
    String osVersion(Context context);
  }
}
