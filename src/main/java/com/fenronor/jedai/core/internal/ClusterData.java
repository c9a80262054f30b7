package com.fenronor.jedai.core.internal;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The device and app facts that {@link ReportJsonWriter} puts at the head of a report, taken from the
 * system as {@link DefaultDeviceInfoProvider} reads it. It is not the device-check interface
 * {@link HomeOfficeClusterCalculator.ClusterData}.
 */
@Singleton
public class ClusterData extends DefaultDeviceInfoProvider {

    @Inject
    public ClusterData() {
    }

    /** The device's locale, written with every report. */
    public String getSummary() {
        return getLocale();
    }

    /** The device's name, written with every report. */
    public String getContextSummary(Context context) {
        return getDeviceName(context);
    }

    public String getDetailText() {
        return getDeviceModel();
    }

    public String getExtendedDetailText() {
        return getManufacturer();
    }

    public long getDetailNumber() {
        return getSdkVersion();
    }

    public String getDetailLabel() {
        return getOsVersion();
    }

    public String getContextDetail(Context context) {
        return getOsVersion(context);
    }

    public String getExtendedContextDetail(Context context) {
        return getAppVersion(context);
    }
}
