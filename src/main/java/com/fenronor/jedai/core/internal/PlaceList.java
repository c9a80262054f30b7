package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

/** What {@link PoiModule} builds the {@link PoiDatabase} from; no caller uses a member of it. */
public final class PlaceList {

    @Inject
    public PlaceList() {
    }
}
