package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

/**
 * Listed among {@link AppComponent}'s modules; {@link PoiDatabaseFactory} and {@link VisitedPoiFactory} call its
 * provisions. No caller uses a member of what it provides.
 */
@Module
public final class PoiModule {

    @Provides
    public PoiDatabase providePoiDatabase(PlaceList places) {
        return new PoiDatabase(places);
    }

    @Provides
    public InVehicleRate provideInVehicleRate(CountryResolver countryResolver) {
        return new InVehicleRate(countryResolver);
    }
}
