/*
 * Answers the ClusterData checks by asking Android system services anew on each call, with nothing
 * cached. A missing service gives false, or an empty string for the country codes. isGranted
 * repeats isAllowed and canAccessLocation repeats canFetchLocation. App version, device model and
 * OS version come from a DefaultDeviceInfoProvider held by the instance.
 */
package com.fenronor.jedai.core.internal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.telephony.TelephonyManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/** The device checks of {@link HomeOfficeClusterCalculator.ClusterData}, answered by the Android system services. */
public class HomeLocation implements HomeOfficeClusterCalculator.ClusterData {

  /**
   * Created once per instance and used for the three report values.
   */
  private final DeviceInfoProvider deviceInfo = new DefaultDeviceInfoProvider();

  @Override
  public boolean isAllowed(Context context, String permission) {
    // Checks against this process's own pid and uid, so it tells whether this app holds the
    // permission.
    return context.checkPermission(permission, Process.myPid(), Process.myUid())
        == PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public boolean isGranted(Context context, String permission) {
    return isAllowed(context, permission);
  }

  @Override
  public boolean isAvailable(Context context, String feature) {
    return context.getPackageManager().hasSystemFeature(feature);
  }

  @Override
  public boolean isProviderAvailable(Context context, String provider) {
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // A provider name missing from getAllProviders yields false before isProviderEnabled is asked.
    return locationManager != null
        && locationManager.getAllProviders().contains(provider)
        && locationManager.isProviderEnabled(provider);
  }

  @Override
  public boolean canFetchLocation(Context context) {
    // Either location permission is enough; coarse alone returns true.
    return isAllowed(context, Manifest.permission.ACCESS_FINE_LOCATION)
        || isAllowed(context, Manifest.permission.ACCESS_COARSE_LOCATION);
  }

  @Override
  public boolean canAccessLocation(Context context) {
    return canFetchLocation(context);
  }

  @Override
  public boolean isEnabled(Context context) {
    // Only SUCCESS counts; any other availability status returns false.
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
  }

  @Override
  public boolean isStationary(Context context) {
    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    // isDeviceIdleMode exists from Android M on; the version check comes first, so older devices
    // get false without calling it.
    return powerManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && powerManager.isDeviceIdleMode();
  }

  @Override
  public boolean onEvent(Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager == null) {
      return false;
    }
    // No active network gives a null NetworkInfo and so false; a network that is only connecting
    // also gives false.
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    return networkInfo != null && networkInfo.isConnected();
  }

  @Override
  public boolean evaluate(Context context) {
    // A null receiver returns the last sticky battery broadcast without registering anything.
    // EXTRA_PLUGGED is 0 on battery, and any nonzero source (AC, USB, wireless) counts as
    // charging.
    Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
  }

  @Override
  public String getClusterId(Context context) {
    return context.getPackageName();
  }

  @Override
  public String homeCluster(Context context) {
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    // Country of the registered network; a missing manager or a null code gives "".
    String countryCode = telephonyManager != null ? telephonyManager.getNetworkCountryIso() : null;
    return countryCode != null ? countryCode : "";
  }

  @Override
  public String officeCluster(Context context) {
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    // Country of the SIM, handled like homeCluster but read from the card rather than the network.
    String countryCode = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
    return countryCode != null ? countryCode : "";
  }

  @Override
  public String appVersion(Context context) {
    return deviceInfo.getAppVersion(context);
  }

  @Override
  public String deviceModel(Context context) {
    return deviceInfo.getDeviceModel();
  }

  @Override
  public String osVersion(Context context) {
    return deviceInfo.getOsVersion(context);
  }

  /** Bluetooth, the step counter and (from Android P) app standby buckets, as far as the device has them. */
  @Override
  public int loadSettings(Context context) {
    PackageManager packageManager = context.getPackageManager();
    // Flags are ORed together; a device with Bluetooth but no step counter on Android P returns
    // BLUETOOTH | STRATEGY.
    int flags = 0;
    if (packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
      flags |= ClusterSettings.BLUETOOTH;
    }
    if (packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
      flags |= ClusterSettings.RANGE;
    }
    // STRATEGY depends on the OS version alone, not on any system feature.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      flags |= ClusterSettings.STRATEGY;
    }
    return flags;
  }
}
