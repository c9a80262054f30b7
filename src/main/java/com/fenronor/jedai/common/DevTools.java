/*
 * Declares developer-only controls: log level, simulated visits and crashes, clearing the visits
 * table, forcing periodic reports, and integration-mode and sensor-recording switches with
 * matching getters.
 */
package com.fenronor.jedai.common;

/**
 * Developer tools of the SDK, implemented by {@code com.fenronor.jedai.core.internal.DevToolsImpl}.
 */
public interface DevTools {

    void setLogLevel(JedAILogLevel level);

    boolean simulateEvent(SimulatedVisitConfig config);

    void clearVisitsTable();

    void simulateCrash();

    void sendAllPeriodicReports();

    void setIntegrationMode(boolean isOn);

    boolean getIntegrationMode();

    void setSensorsRecording(boolean isOn);

    boolean isRecordingSensors();
}
