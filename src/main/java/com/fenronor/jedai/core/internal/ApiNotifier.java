package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Keeps the count for the device's country (0 where the SDK may run there, -1 where it may not) and tells the
 * registered {@link WeekDataApi}s when it changes.
 */
public interface ApiNotifier {

    void setIncludedCountries(@NonNull List<String> countryCodesISO3166);

    void setExcludedCountries(@NonNull List<String> countryCodesISO3166);

    void start();

    void stop();

    void register(WeekDataApi weekDataApi);

    void unregister(WeekDataApi weekDataApi);

    int getLastCount();

    void pulse();
}
