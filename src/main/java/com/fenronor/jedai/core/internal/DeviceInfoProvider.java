package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Facts about the device, its OS and the app, for the reports and the log header.
 */
public class DeviceInfoProvider {

    /**
     * @return the name the user gave the device, or its model when it has none
     */
    public String getDeviceName(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        return name == null ? Build.MODEL : name;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Nullable
    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getOsVersion(Context context) {
        return getOsVersion();
    }

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public String getLocale() {
        return Locale.getDefault().toString();
    }

    /**
     * @return the app's version name, or null when the package can't be read
     */
    @Nullable
    public String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * @return the names of the features the system makes available
     */
    public List<String> getFeatureNames(Context context) {
        List<String> names = new ArrayList<>();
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

    public boolean hasFeature(Context context, String featureName) {
        return context.getPackageManager().hasSystemFeature(featureName);
    }
}
