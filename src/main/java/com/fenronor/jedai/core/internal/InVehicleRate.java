package com.fenronor.jedai.core.internal;

/** Provided by {@link PoiModule} from the {@link CountryResolver}; no caller uses a member of it. */
public final class InVehicleRate {

    final CountryResolver countryResolver;

    InVehicleRate(CountryResolver countryResolver) {
        this.countryResolver = countryResolver;
    }
}
