/*
 * Internal extension of the public JedAIApi that groups operations the SDK uses on itself. These
 * cover writing report metadata into a caller's JsonWriter, scheduling, cancelling and forcing
 * reports, and forcing config, flight, transportation-type, clustering and stats recalculations.
 * It also handles config-listener registration, place detector configuration, and reading or
 * writing Stats. Methods marked @WorkerThread are declared for calls off the main thread, and
 * @Keep members stay in place when code is shrunk.
 */
package com.fenronor.jedai.core.api;

import android.location.Location;
import android.util.JsonWriter;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.common.config.JedAISDKConfig;
import com.fenronor.jedai.common.config.JedAISDKLocalConfig;
import com.fenronor.jedai.common.geofence.placedetector.BasePlaceDetectorConfig;
import com.fenronor.jedai.common.playback.PlaybackStateListener;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.common.stats.TimeRange;
import com.fenronor.jedai.common.trip.TripModel;
import com.fenronor.jedai.core.config.ConfigListener;
import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.IScheduledReportsInventory;
import com.fenronor.jedai.core.reporter.ReportIDCreator;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public abstract interface JedAIApiInternal extends JedAIApi
{
  /**
   * Writes into a writer the caller opened and still owns, and any IOException from the writer
   * propagates to the caller.
   */
  public abstract void writeReportMetaData(@NonNull JsonWriter writer)
    throws IOException;

  @Keep
  public abstract void writeAnonymizedReportMetaData(@NonNull JsonWriter writer)
    throws IOException;

  public abstract void addReportsInventory(@NonNull IScheduledReportsInventory inventory);

  public abstract void scheduleReport(@NonNull String reportName);

  public abstract void cancelReport(@NonNull String reportName);

  public abstract void forceReportSend();

  public abstract void forceConfigUpdate();

  public abstract void forceFlightRecalculation(long startTime, long endTime);

  public abstract void forceTransportationTypesRecalculation(long startTime, long endTime);

  public abstract void startPlayback(PlaybackStateListener listener);

  public abstract void addConfigListener(ConfigListener listener);

  public abstract void removeConfigListener(ConfigListener listener);

  public abstract void forceClustering();

  @WorkerThread
  public abstract JedAISDKConfig getRemoteConfig();

  /**
   * Unlike getRemoteConfig, the local config is declared non-null, so callers need no null check
   * here.
   */
  @NonNull
  @WorkerThread
  public abstract JedAISDKLocalConfig getLocalConfig();

  @WorkerThread
  public abstract ReportIDCreator getReportIDCreator();

  @WorkerThread
  public abstract List<TripModel> getTripsByRange(long startTime, long endTime);

  @Keep
  @WorkerThread
  public abstract void forceStatsUpdate();

  @Keep
  @WorkerThread
  public abstract JedAIDatabaseHelper getJedAIDatabaseHelper();

  @Keep
  public abstract void addPlaceDetectorConfigs(@NonNull List<BasePlaceDetectorConfig> configs);

  @Keep
  public abstract void removePlaceDetectorConfigs(@NonNull List<BasePlaceDetectorConfig> configs);

  /**
   * Overload with an extra boxed Boolean, which, unlike a primitive, can also be passed as null.
   */
  @Keep
  public abstract void removePlaceDetectorConfigs(@NonNull List<BasePlaceDetectorConfig> configs, Boolean flag);

  @Keep
  public abstract void sendRealtimeReport(@Nullable IReportFactory reportFactory);

  @Keep
  public abstract String getApiKeyInternal();

  /**
   * Declared nullable, so callers must handle a null result.
   */
  @Nullable
  @Keep
  public abstract Location getLocationFromId(long id);

  /**
   * The two overloads select stats either by the Stats.Type enum or by a plain String name, and
   * the remaining filters may be null.
   */
  @Keep
  public abstract Stats getStats(@NonNull Stats.Type name, @Nullable String index, @Nullable String categoryName,
      @Nullable TimeRange year, long group);

  @Keep
  public abstract Stats getStats(@NonNull String name, @Nullable String index, @Nullable String categoryName,
      @Nullable TimeRange year, long group);

  @Keep
  public abstract Map<String, Stats> getAllStatsWithIndexes(@NonNull Stats.Type name, @Nullable TimeRange year, long group);

  @Keep
  public abstract Map<String, Stats> getAllStatsWithIndexes(@NonNull String name, @Nullable TimeRange year, long group);

  @Keep
  public abstract void setStats(@NonNull Stats.Type name, @Nullable String value, @Nullable String index,
      @Nullable String categoryName);

  @Keep
  public abstract void setStats(@NonNull Stats.Type name, @Nullable Double value, @Nullable String index,
      @Nullable String categoryName);

  /**
   * Integer is the only non-null value type among the setStats overloads. A bare null literal as
   * the value would be ambiguous between the String, Double and Integer overloads and fails to
   * compile.
   */
  @Keep
  public abstract void setStats(@NonNull Stats.Type name, @NonNull Integer value, @Nullable String index,
      @Nullable String categoryName);
}
