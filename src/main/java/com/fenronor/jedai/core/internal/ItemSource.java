package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The {@link ItemSink} that {@link CoreModule} provides. */
@Singleton
public final class ItemSource implements ItemSink {

    @Inject
    public ItemSource() {
    }
}
