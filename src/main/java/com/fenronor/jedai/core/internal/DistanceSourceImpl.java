package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

/** The {@link DistanceSource} that {@link ConfigStoreModule} provides. */
public final class DistanceSourceImpl implements DistanceSource {

    @Inject
    public DistanceSourceImpl() {
    }
}
