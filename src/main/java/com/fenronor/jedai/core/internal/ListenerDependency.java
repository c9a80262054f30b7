package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

/** The {@link Listener} that {@link ListenerModule#createListener} provides. */
public class ListenerDependency implements Listener {
    @Inject
    public ListenerDependency() {
    }
}
