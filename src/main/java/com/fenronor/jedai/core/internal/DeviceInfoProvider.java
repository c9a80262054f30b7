/*
 * The contract that DefaultDeviceInfoProvider fulfils. Methods that need a Context take one, and
 * the rest read fixed system values.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import java.util.List;

/** Describes the device and the app for reports and log files. */
public interface DeviceInfoProvider {

  String getDeviceName(Context context);

  String getDeviceModel();

  String getManufacturer();

  String getDeviceId(Context context);

  String getOsVersion();

  /**
   * A second form that takes a Context; DefaultDeviceInfoProvider ignores the argument.
   */
  String getOsVersion(Context context);

  int getSdkVersion();

  String getLocale();

  String getAppVersion(Context context);

  List<String> getFeatureNames(Context context);

  boolean hasFeature(Context context, String featureName);
}
