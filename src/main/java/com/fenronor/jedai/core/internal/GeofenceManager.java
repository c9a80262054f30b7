/*
 * Keeps a registry of place detectors and the place providers their configs name, and runs each
 * incoming location fix through them. Config changes are posted to the API wrapper's handler and
 * applied under a shared lock, which also guards both maps and the running flag. start and stop
 * switch detectors, providers and the location update source on and off. For each fix, every
 * detector that accepts it first submits its own report factories. The places found by its
 * providers are then matched into more factories, which are sent to the network call.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.placedetector.BasePlaceDetectorConfig;
import com.fenronor.jedai.common.geofence.placeprovider.BasePlaceProviderConfig;
import com.fenronor.jedai.common.geofence.placeprovider.fileplaceprovider.GeoJsonPlaceProviderConfig;
import com.fenronor.jedai.common.geofence.placeprovider.personalgeofence.PersonalPlaceProviderConfig;
import com.fenronor.jedai.common.geofence.placeprovider.poigeofence.PoiPlaceProviderConfig;
import com.fenronor.jedai.common.geofence.placeprovider.staticgeofence.StaticPlaceProviderConfig;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.core.geofence.GeofenceVisit;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GeofenceManager implements JsonReport {
    /**
     * Assigned in the static initializer after the key table is set up.
     */
    private static final JedAILogger LOG;
    private final Context context;
    private final NetworkCall networkCall;
    private final HomeOfficeClusterCalculator.ClusterData clusterData;
    private final JedAIApiWrapperThreadSafe apiWrapper;
    private final LocationUpdateRequester locationUpdateRequester;
    private final PlaceDetectorFactory detectorFactory;
    private final PoiStorage poiStorage;
    /**
     * Detectors keyed by the id each detector reports.
     */
    private final Map<String, PlaceDetector> modesById = new HashMap<>();
    /**
     * Providers keyed by their config identifier. A later provider with the same identifier
     * replaces the earlier entry.
     */
    private final Map<String, PlaceProvider> reportsById = new HashMap<>();
    /**
     * Guards both maps and running. Java monitors are reentrant, so resetAndExecute can call start
     * and stop while already holding it.
     */
    private final Object lock = new Object();
    private boolean running;

    /**
     * All collaborators come from dependency injection. As a singleton, one instance holds the
     * registry for the whole graph.
     */
    @Inject
    public GeofenceManager(Context context, NetworkCall networkCall,
                           HomeOfficeClusterCalculator.ClusterData clusterData,
                           JedAIApiWrapperThreadSafe apiWrapper,
                           LocationUpdateRequester locationUpdateRequester,
                           PlaceDetectorFactory detectorFactory,
                           PoiStorage poiStorage) {
        this.context = context;
        this.networkCall = networkCall;
        this.clusterData = clusterData;
        this.apiWrapper = apiWrapper;
        this.locationUpdateRequester = locationUpdateRequester;
        this.detectorFactory = detectorFactory;
        this.poiStorage = poiStorage;
    }

    @Override
    public final void start() {
        // Providers are initialized before detectors are activated, so a detector never runs
        // against an uninitialized provider.
        synchronized (lock) {
            for (PlaceProvider report : reportsById.values()) {
                report.initialize();
            }
            for (PlaceDetector mode : modesById.values()) {
                mode.activate();
            }
            // A stationary device gets secondary optimized updates, and a moving one gets step
            // counter updates, both with 60000 as the interval. This instance is the listener in
            // both cases.
            if (clusterData.isStationary(context)) {
                LOG.info(decryptString('\u6b44', 0, 89).intern(), 60000L);
                locationUpdateRequester.startDefaultSecondaryOptimizedUpdates(this, 60000L);
            } else {
                LOG.info(decryptString('\0', 89, 91).intern(), 60000L);
                locationUpdateRequester.startDefaultStepCounterUpdates(this, 60000L);
            }
            running = true;
        }
    }

    @Override
    public final void stop() {
        synchronized (lock) {
            for (PlaceProvider report : reportsById.values()) {
            }
            // Detectors are deactivated, but they stay registered so that start can reuse them.
            for (PlaceDetector mode : modesById.values()) {
                mode.deactivate();
            }
            // Both update kinds are stopped, because stop does not record which one start chose.
            locationUpdateRequester.stopStepCounterUpdates(this);
            locationUpdateRequester.stopSecondaryOptimizedUpdates(this);
            running = false;
        }
    }

    @Override
    public void configure(@NonNull final List<BasePlaceDetectorConfig> configs) {
        // The work runs on the wrapper's handler, so the caller returns before the new configs are
        // applied.
        apiWrapper.runOnHandler(new Runnable() {
            @Override
            public final void run() {
                synchronized (lock) {
                    resetAndExecute(configs);
                }
            }
        });
    }

    @Override
    public void addConfigs(@NonNull final List<BasePlaceDetectorConfig> configs) {
        apiWrapper.runOnHandler(new Runnable() {
            @Override
            public final void run() {
                synchronized (lock) {
                    // Detectors are added without stopping anything. createModes activates them
                    // and initializes their providers at once, even if start was never called.
                    createModes(configs);
                }
            }
        });
    }

    /**
     * Uses a cancel value of false, so providers are dropped from the map without their cancel
     * method being called.
     */
    public void removeConfigs(@NonNull List<BasePlaceDetectorConfig> configs) {
        removeConfigs(configs, false);
    }

    @Override
    public void removeConfigs(@NonNull final List<BasePlaceDetectorConfig> configs, final Boolean cancel) {
        apiWrapper.runOnHandler(new Runnable() {
            @Override
            public final void run() {
                synchronized (lock) {
                    removeConfigsLocked(configs, cancel);
                }
            }
        });
    }

    @Override
    public void onLocationChanged(final Location location) {
        // A null fix is dropped before anything is posted to the handler.
        if (location == null) {
            return;
        }
        apiWrapper.runOnHandler(new Runnable() {
            @Override
            public final void run() {
                synchronized (lock) {
                    for (Map.Entry<String, PlaceDetector> entry : modesById.entrySet()) {
                        PlaceDetector mode = entry.getValue();
                        // Detectors that accept the fix produce two kinds of submission. First
                        // come their own factories, flagged false. Then come factories from
                        // matched places, flagged true.
                        if (mode.accept(location)) {
                            notifyFactories(location, mode);
                            dispatchReports(location, mode);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    @NonNull
    public List<GeofencePlace> getGeofencePlaces(@NonNull Point from, @NonNull Point to) {
        // A new list is built under the lock, so callers can change it without touching the
        // providers.
        final List<GeofencePlace> result;
        synchronized (lock) {
            result = new ArrayList<>();
            for (PlaceProvider report : reportsById.values()) {
                result.addAll(report.getPlaces(from, to));
            }
        }
        return result;
    }

    @NonNull
    @Override
    public Set<GeofencePlace> getCurrentGeofencePlaces() {
        final Set<GeofencePlace> set;
        synchronized (lock) {
            set = new HashSet<>();
            for (PlaceDetector mode : modesById.values()) {
                // Detectors with no visit state are skipped. Places seen by several detectors
                // collapse into one entry according to GeofencePlace equality.
                if (mode.getVisitState() != null) {
                    for (GeofenceVisit geofenceVisit : mode.getVisitState().getVisits()) {
                        set.add(geofenceVisit.mGeofencePlace);
                    }
                }
            }
        }
        return set;
    }

    /**
     * The provider class is chosen from the runtime type of each provider config. Each provider is
     * initialized as soon as it is registered, and the detector is activated after all its
     * providers.
     */
    private void createModes(@NonNull List<BasePlaceDetectorConfig> configs) {
        for (BasePlaceDetectorConfig config : configs) {
            PlaceDetector mode = detectorFactory.createDetector(config);
            modesById.put(mode.getId(), mode);
            for (BasePlaceProviderConfig providerConfig : config.getBasePlaceProviderConfigs()) {
                PlaceProvider report;
                PoiStorage poiStorage = this.poiStorage;
                if (providerConfig instanceof StaticPlaceProviderConfig) {
                    report = new StaticPlaceProvider(
                            (StaticPlaceProviderConfig) providerConfig);
                } else if (providerConfig instanceof PersonalPlaceProviderConfig) {
                    report = new StreamReport(
                            (PersonalPlaceProviderConfig) providerConfig,
                            poiStorage.poiManager);
                } else if (providerConfig instanceof GeoJsonPlaceProviderConfig) {
                    report = new GeoJsonPlaceProvider(
                            (GeoJsonPlaceProviderConfig) providerConfig,
                            poiStorage.storagePath);
                } else if (providerConfig instanceof PoiPlaceProviderConfig) {
                    report = new PoiGeofencePlaceProvider(
                            (PoiPlaceProviderConfig) providerConfig,
                            poiStorage.poiSourceProvider.get());
                } else {
                    // Any other provider config type aborts with an IllegalStateException whose
                    // message ends with the config's simple class name. Earlier configs in the
                    // same list stay registered.
                    throw new IllegalStateException(
                            PoiStorage.decryptString(null, null,
                                    127, "")
                                    .intern() + providerConfig.getClass().getSimpleName());
                }
                reportsById.put(report.getConfig().getIdentifier(), report);
                report.initialize();
            }
            mode.activate();
        }
    }

    /**
     * Restores the earlier running state. For example, if running is true, it stops, clears both
     * maps, builds the new configs, then starts again. If it is false, nothing is started.
     */
    private void resetAndExecute(List configs) {
        boolean wasRunning = running;
        if (running) stop();
        modesById.clear();
        reportsById.clear();
        createModes(configs);
        if (wasRunning) start();
    }

    private void removeConfigsLocked(List<BasePlaceDetectorConfig> configs, Boolean cancel) {
        for (BasePlaceDetectorConfig config : configs) {
            for (BasePlaceProviderConfig providerConfig : config.getBasePlaceProviderConfigs()) {
                String providerIdentifier = providerConfig.getIdentifier();
                PlaceProvider report = reportsById.get(providerIdentifier);
                // An unknown provider identifier throws, and removals already made in this call
                // are not undone.
                if (report == null) {
                    throw new IllegalStateException(
                            decryptString('\0', 307, 47).intern());
                }
                // cancel is unboxed here, so a null value throws NullPointerException.
                if (cancel) report.cancel();
                reportsById.remove(providerIdentifier);
            }
            String modeIdentifier = config.getIdentifier();
            PlaceDetector mode = modesById.get(modeIdentifier);
            // Providers are removed before the detector is looked up. A missing detector therefore
            // throws after its providers are already gone.
            if (mode == null) {
                throw new IllegalStateException(
                        decryptString('\uc6aa', 354, 47).intern());
            }
            mode.deactivate();
            modesById.remove(modeIdentifier);
        }
    }

    private void notifyFactories(Location location, PlaceDetector mode) {
        // The detector supplies these factories from the fix alone. They are submitted with the
        // flag false, before any place matching happens.
        final List<IReportFactory> factories = mode.getReportFactories(location);
        if (!factories.isEmpty()) {
            // Logging is skipped when there is nothing to submit.
            LOG.fine(decryptString('\0', 180, 62).intern(), location, mode, factories.size(), TextUtils.join(decryptString('\0', 242, 2).intern(), factories));
        }
        for (IReportFactory factory : factories) {
            networkCall.submit(factory, location, mode.getId(), false);
        }
    }

    private void dispatchReports(Location location, PlaceDetector mode) {
        // Provider ids not in the registry are skipped, and the set removes repeats. For example,
        // ids [a, b, a] with only a registered yield the single provider a.
        Set<PlaceProvider> reports = new HashSet<>();
        for (String reportId : mode.getProviderIds()) {
            PlaceProvider report = reportsById.get(reportId);
            if (report != null) {
                reports.add(report);
            }
        }
        final List detections = new ArrayList<>();
        for (PlaceProvider report : reports) {
            detections.addAll(report.findPlaces(location));
        }
        // Matching is done only when at least one provider found a place for this fix.
        if (detections.size() != 0) {
            List<IReportFactory> factories = mode.matchPlaces(location, detections);
            if (!factories.isEmpty()) {
                LOG.fine(decryptString('\uce8f', 244, 63).intern(), location, mode, factories.size(), TextUtils.join(decryptString('\0', 242, 2).intern(), factories));
            }
            for (IReportFactory factory : factories) {
                // Factories from matched places are submitted with the flag true, unlike those
                // from notifyFactories.
                networkCall.submit(factory, location, mode.getId(), true);
            }
        }
    }

    private static long decryptMask;
    private static char[] decryptKey;

    static {
        // The key table must be set before any string is read from it, including the log messages
        // used in this class.
        initDecryption();
        LOG = JedAILogger.getLogger(GeofenceManager.class);
    }

    // Decodes a string stored as XOR-masked characters in the key table.
    private static String decryptString(char key, int offset, int length) {
        char[] arr = new char[length];
        for (int i = 0; i < length; i++) {
            // Character i of the result is the table entry at offset + i, XORed with i times the
            // mask and then with key. The cast keeps the low 16 bits. For i = 0, only key affects
            // the entry.
            char encrypted = decryptKey[offset + i];
            arr[i] = (char)(encrypted ^ i * decryptMask ^ key);
        }
        return new String(arr);
    }

    private static void initDecryption() {
        decryptKey = new char[]{};
        // The mask is multiplied by each character index in decryptString, so every position is
        // masked differently.
        decryptMask = -4016223802855880085L;
    }
}
