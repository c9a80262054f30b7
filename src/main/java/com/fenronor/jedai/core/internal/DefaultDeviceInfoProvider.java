/*
 * Implements DeviceInfoProvider by reading fixed values from android.os.Build, the default Locale,
 * Settings.Secure, and the app's PackageManager. Methods that take a Context use it only to reach
 * the content resolver or the package manager.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The device information as the Android system reports it. */
public class DefaultDeviceInfoProvider implements DeviceInfoProvider {

  @Override
  public String getDeviceName(Context context) {
    // Manufacturer and model joined by a single space; the Context is not read.
    return Build.MANUFACTURER + " " + Build.MODEL;
  }

  @Override
  public String getDeviceModel() {
    return Build.MODEL;
  }

  @Override
  public String getManufacturer() {
    return Build.MANUFACTURER;
  }

  @Override
  public String getDeviceId(Context context) {
    // The per-device ANDROID_ID from Settings.Secure, read through the Context's content resolver.
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  @Override
  public String getOsVersion() {
    return Build.VERSION.RELEASE;
  }

  @Override
  public String getOsVersion(Context context) {
    // Ignores the Context and gives the same release string as the overload without arguments.
    return getOsVersion();
  }

  @Override
  public int getSdkVersion() {
    return Build.VERSION.SDK_INT;
  }

  @Override
  public String getLocale() {
    // Locale.toString form, for example en_US.
    return Locale.getDefault().toString();
  }

  @Override
  public String getAppVersion(Context context) {
    try {
      // Looks up the app's own package by name; versionName itself may be null.
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // A missing package yields null rather than an exception, so callers must handle null.
      return null;
    }
  }

  @Override
  public List<String> getFeatureNames(Context context) {
    List<String> names = new ArrayList<>();
    // The null checks keep the result a list that may be empty but is never null; entries with a
    // null name, which PackageManager uses for the OpenGL ES version entry, are left out.
    FeatureInfo[] features = context.getPackageManager().getSystemAvailableFeatures();
    if (features != null) {
      for (FeatureInfo feature : features) {
        if (feature.name != null) {
          names.add(feature.name);
        }
      }
    }
    return names;
  }

  @Override
  public boolean hasFeature(Context context, String featureName) {
    return context.getPackageManager().hasSystemFeature(featureName);
  }
}
