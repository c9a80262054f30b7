package com.fenronor.jedai.core.internal;

public final class DatabaseEvents {

    private DatabaseEvents() {
    }

    /**
     * Told of the engine's database events.
     */
    public interface Listener {
    }
}
