package com.fenronor.jedai.core.internal;

/**
 * What the engine keeps between runs, with the store it is read from.
 */
public final class EngineState {
    public PreferenceStore store;
    public DatabaseEvents.Listener dbListener;
    public Thresholds thresholds;
    public PersistedState persistedState;
}
