/*
 * Declares every call an app makes into the SDK: starting and stopping it, registering event and
 * timer listeners, and reading stored POIs, visits, activities, trips, geofences and statistics.
 * It also declares calls that push configuration, such as countries, geofence detectors, POI
 * providers, a license key and a user id. The unregister methods take only the listener, so a
 * caller keeps the instance it registered in order to remove it later. Several queries are
 * nullable, so callers check for null before use.
 */
package com.fenronor.jedai.common;

import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.activity.FlightType;
import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.placedetector.BasePlaceDetectorConfig;
import com.fenronor.jedai.common.poi.PersonalPoiManager;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.poi.config.PoiProviderConfig;
import com.fenronor.jedai.common.schedule.JedAISchedule;
import com.fenronor.jedai.common.stats.MicrosegmentGroup;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.common.stats.TimeRange;
import com.fenronor.jedai.common.timeline.JedAITimeline;
import com.fenronor.jedai.common.timer.TimerListener;
import com.fenronor.jedai.common.trip.ClusteredTrip;
import com.fenronor.jedai.common.visit.Visit;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The public API of the SDK, implemented by {@code com.fenronor.jedai.core.api.JedAI}.
 */
public interface JedAIApi {

    void start();

    void stop();

    void registerEvents(JedAIEventListener jedAIEventListener, EventConfig eventConfig);

    void unregisterEvents(JedAIEventListener jedAIEventListener);

    List<Poi> getPoiList();

    /**
     * A null result is allowed, so callers handle it separately from an empty list.
     */
    @Nullable
    List<ClusteredTrip> getClusteredTrips(long from, long to, int showFreqPositionsForTransportType);

    @Nullable
    String getAllClusteredTripsFilePath();

    void updateAssociatedPoi(long timestamp, @Nullable Poi poi, boolean associated);

    boolean updateVisitedPoi(@Nullable Poi poi);

    void updateActivityWithType(long activityId, int type, int subType, int flags);

    String getCountry();

    String getVersion();

    DevTools getDevTools();

    /**
     * Hands out the database handle itself, so anything done through it bypasses the other methods
     * here; the contract classes' null projections select all columns.
     */
    SQLiteDatabase getJedAIDb();

    List<GeofencePlace> getGeofencePlaces(@NonNull Point first, @NonNull Point second);

    void setInternal(Map<String, Object> map);

    void setInVehicleLocationRate(int duration, boolean ignoreFallbackConfig);

    /**
     * Both country methods take non-null lists; including and excluding are separate calls, each
     * with its own list.
     */
    void includeOperationalCountries(@NonNull List<String> list);

    void excludeOperationalCountries(@NonNull List<String> list);

    void setExternalUserId(@Nullable String externalUserId);

    void registerLicense(@NonNull String licenseKey);

    int getNumOfFlights(int daysBack, FlightType flightType);

    void configureGeofence(@NonNull List<BasePlaceDetectorConfig> list);

    JedAITimeline getJedAITimeline();

    JedAISchedule getJedAISchedule();

    void configurePoi(@Nullable List<PoiProviderConfig> poisConfig);

    PersonalPoiManager getPersonalPoiManager();

    List<Location> getWorkLocations();

    Poi getHome();

    /**
     * isNearHome names its limit threshold while isNearAnyOffice names it thresholdMeters; both
     * take a non-null current location.
     */
    boolean isNearHome(int threshold, @NonNull Location currLocation);

    Poi getPrimaryOffice();

    List<Poi> getAllOffices();

    boolean isNearAnyOffice(int thresholdMeters, @NonNull Location currLocation);

    @Nullable
    String getHomeCountry();

    Set<String> getAllJedAITypes();

    @Nullable
    Activity getCurrentActivity();

    @Nullable
    Activity getLastActivity();

    @Nullable
    Visit getCurrentVisit();

    @Nullable
    Visit getLastVisit();

    @Nullable
    Location getLastKnownLocation();

    @Nullable
    Set<GeofencePlace> getCurrentGeofences();

    double getDistanceFromHome();

    long getInstallDate();

    double getDistanceFromWork();

    /**
     * The interval is a long given at registration; unregistering takes the listener alone.
     */
    void registerTimerListener(TimerListener timerListener, long interval);

    void unregisterTimerListener(TimerListener timerListener);

    /**
     * Statistics are looked up by Stats.Type here or by name string in the overloads below; both
     * index arguments and the time range may be null.
     */
    @Nullable
    Stats getStats(@NonNull Stats.Type type, @Nullable String firstIndex, @Nullable String secondIndex,
            @Nullable TimeRange timeRange);

    /**
     * Returns a nullable map from String to Stats for the given type and optional time range.
     */
    @Nullable
    Map<String, Stats> getAllStatsWithIndexes(@NonNull Stats.Type type, @Nullable TimeRange timeRange);

    @Nullable
    Stats getStats(@NonNull String statsName, @Nullable String firstIndex, @Nullable String secondIndex,
            @Nullable TimeRange timeRange);

    @Nullable
    Map<String, Stats> getAllStatsWithIndexes(@NonNull String statsName, @Nullable TimeRange timeRange);

    /**
     * Maps statistic names to their Stats.Type; getUserDefinedStats returns a map of the same
     * shape.
     */
    void setupUserDefinedStats(Map<String, Stats.Type> map);

    Map<String, Stats.Type> getUserDefinedStats();

    /**
     * The three setters differ only in value type (Integer, Double or String, each nullable) and
     * share the same name argument and two nullable indexes.
     */
    void setUserDefinedIntegerStats(@NonNull String statsName, @Nullable Integer value, @Nullable String firstIndex,
            @Nullable String secondIndex);

    void setUserDefinedDecimalStats(@NonNull String statsName, @Nullable Double value, @Nullable String firstIndex,
            @Nullable String secondIndex);

    void setUserDefinedStringStats(@NonNull String statsName, @Nullable String value, @Nullable String firstIndex,
            @Nullable String secondIndex);

    /**
     * These four calls take the same element types as the fields of JedAISDKLocalConfig:
     * MicrosegmentGroup, profile id strings, a usage report URL and Stats.Type.
     */
    void configureActiveMicrosegmentGroups(Collection<MicrosegmentGroup> microsegmentGroups);

    void configureActiveProfiles(Collection<String> profileIds);

    void configureUsageReportUrl(String url);

    void configureActiveMicrosegmentsConsumer1(Collection<Stats.Type> types);
}
