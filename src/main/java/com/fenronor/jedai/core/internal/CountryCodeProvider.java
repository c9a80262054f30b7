package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import javax.inject.Inject;

/**
 * Gives the ISO 3166 code of the country of the device's SIM, or an empty string when it is not known.
 */
public class CountryCodeProvider {

    @Inject
    public CountryCodeProvider() {
    }

    @NonNull
    public String getCountryCode(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
        return countryCode != null ? countryCode : "";
    }
}
