package com.fenronor.jedai.core.internal;

/** Provided by {@link PoiModule} from its {@link PlaceList}; no caller uses a member of it. */
public final class PoiDatabase {

    final PlaceList places;

    PoiDatabase(PlaceList places) {
        this.places = places;
    }
}
