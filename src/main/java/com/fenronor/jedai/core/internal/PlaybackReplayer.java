/*
 * Replays recorded sensor and location traces and stands in for a LocationUpdateRequester: callers
 * register listeners into sets, one set per kind of update. replayTrace parses each trace line
 * into a record, keeps the records inside the configured time window and posts a PlaybackEventTask
 * for each one to the main handler. Each task calls dispatchRecord, which moves the shared
 * TimeSource clock to the record's time and routes the record to the listener sets for its kind.
 * Progress is kept in the state field and reported to a PlaybackStateListener. TraceFileLoader
 * calls replayTrace once for each trace file.
 */
package com.fenronor.jedai.core.internal;

import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.playback.PlaybackConfig;
import com.fenronor.jedai.common.playback.PlaybackStateListener;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.google.android.gms.location.ActivityTransitionEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;
import javax.inject.Named;

public class PlaybackReplayer implements LocationUpdateRequester {
  public static final JedAILogger LOGGER;

  /**
   * Every listener set is a TreeSet, so PrioritizedHandler has to be comparable. Dispatch follows
   * that ordering, and two handlers that compare as equal are stored only once.
   */
  @Inject
  public PlaybackReplayer(@Named("main") Handler mainHandler, @Named("reader") Handler readerHandler, ReportScheduler reportScheduler, TimeSource timeSource, ObfuscatedRecordParser obfuscatedRecordParser, PlaybackConfig playbackConfig) {
    super();
    // State 0 is the starting value. PlaybackEventTask sets 1 before it dispatches, and
    // TraceFileLoader sets 2 after every file finishes or 3 on a failure.
    this.state = 0;
    this.mainHandler = mainHandler;
    this.readerHandler = readerHandler;
    this.reportScheduler = reportScheduler;
    this.timeSource = timeSource;
    this.recordParser = obfuscatedRecordParser;
    this.locationListeners = new TreeSet<PrioritizedHandler<LocationListener>>();
    this.passiveListeners = new TreeSet<PrioritizedHandler<LocationListener>>();
    this.secondaryListeners = new TreeSet<PrioritizedHandler<LocationListener>>();
    this.tertiaryListeners = new TreeSet<PrioritizedHandler<LocationListener>>();
    this.alternateLocationListeners = new TreeSet<PrioritizedHandler<LocationListener>>();
    this.alternatePassiveListeners = new TreeSet<PrioritizedHandler<LocationListener>>();
    this.alternateSecondaryListeners = new TreeSet<PrioritizedHandler<LocationListener>>();
    // allocated but never stored
    new TreeSet<PrioritizedHandler<LocationListener>>();
    new TreeSet<PrioritizedHandler<LocationListener>>();
    this.intentListeners = new TreeSet<PrioritizedHandler<IntentHandler>>();
    this.activityListeners = new TreeSet<PrioritizedHandler<ActivityTransitionListener>>();
    this.rangeListeners = new TreeSet<PrioritizedHandler<RangeListener>>();
    this.rangeListeners2 = new TreeSet<PrioritizedHandler<RangeListener>>();
    this.config = playbackConfig;
  }

  /**
   * Moves the shared clock to the record's timestamp before notifying, so listeners that read
   * TimeSource see the replay time; all activity listeners receive the same event instance.
   */
  private void dispatchSampleEvent(@NonNull CompositeKey key)
  {
    this.timeSource.now = key.timestamp;

    // a valid key maps to transition type 0, otherwise 1
    boolean valid = key.isFlag();
    // The arguments follow the library's (activity type, transition type, elapsed realtime nanos)
    // order, so key.index is the activity type and key.id is the timestamp. In that API,
    // transition 0 is enter and 1 is exit.
    ActivityTransitionEvent event = new ActivityTransitionEvent(key.index, (valid) ? 0 : 1,
        key.id);
    Iterator iterator = this.activityListeners.iterator();
    while (iterator.hasNext())
    {
      ((ActivityTransitionListener)((PrioritizedHandler)iterator.next()).listener).onActivityTransition(event);
    }
  }

  /**
   * Packs the record into one Intent under three extra keys from the string table, then hands that
   * same Intent to each IntentHandler in set order; if a handler changes the extras, later
   * handlers see the change.
   */
  private void dispatchBluetoothEvent(@NonNull BluetoothDeviceEvent bluetoothdeviceevent) {
    this.timeSource.now = bluetoothdeviceevent.time;
    Intent intent = new Intent();
    intent.putExtra(decode('\0', 285, 37).intern(), bluetoothdeviceevent.state);
    intent.putExtra(decode('\0', 322, 37).intern(), bluetoothdeviceevent.device);
    intent.putExtra(decode('\u1be7', 359, 41).intern(), bluetoothdeviceevent.reason);
    Iterator iterator = this.intentListeners.iterator();
    do
    {
      if(!iterator.hasNext())
        break;
      ((IntentHandler)((PrioritizedHandler)iterator.next()).listener).handle(intent);
    } while(true);
  }

  /**
   * Sends the mark to every handler in rangeListeners first and then to those in rangeListeners2,
   * with the same index and timestamp; startRangeUpdates adds only to rangeListeners2.
   */
  private void dispatchSampleMark(SampleMark samplemark) {
    long timestamp = samplemark.timestamp;
    this.timeSource.now = timestamp;
    Iterator iterator = this.rangeListeners.iterator();
    do
    {
      if(!iterator.hasNext())
      {
        Iterator iterator1 = this.rangeListeners2.iterator();
        do
        {
          if(!iterator1.hasNext())
            return;
          ((RangeListener)((PrioritizedHandler)iterator1.next()).listener).onRange(samplemark.sampleIndex, timestamp);
        } while(true);
      }
      ((RangeListener)((PrioritizedHandler)iterator.next()).listener).onRange(samplemark.sampleIndex, timestamp);
    } while(true);
  }

  /**
   * Calls the listeners synchronously on the calling thread, unlike the fused path in
   * dispatchLocationFix, which posts to each listener's own Handler.
   */
  private static void dispatchLocation(Set<PrioritizedHandler<LocationListener>> set, Location location) {
    Iterator iterator = set.iterator();

    do
    {
      if(!iterator.hasNext())
        return;
      ((LocationListener)((PrioritizedHandler)iterator.next()).listener).onLocationChanged(location);
    } while(true);
  }

  /**
   * Removes every entry whose listener equals handle, so a listener registered under several modes
   * is dropped from all of them. Removing through the iterator avoids
   * ConcurrentModificationException.
   */
  private static <T> void removeHandler(Set<PrioritizedHandler<T>> set, T handle) {
    Iterator iterator = set.iterator();
    do
    {
      if(!iterator.hasNext())
        return;
      if(((PrioritizedHandler)iterator.next()).listener.equals(handle))
        iterator.remove();
    } while(true);
  }

  /**
   * Copies the array into a mutable list, so sorting leaves the caller's array unchanged; lists of
   * zero or one file skip the sort.
   */
  static List<File> sortFiles(PlaybackReplayer playback, File[] files) {
    ArrayList<File> list = new ArrayList<File>(Arrays.asList(files));
    if (list.size() <= 1) {
      return list;
    }
    Collections.sort(list, new FileNameComparator());
    return list;
  }

  /**
   * Reads tab-separated lines whose first field names a LogEventType and builds a record for each
   * known type; a line with an unknown type gives null and is skipped. Records timed inside
   * [startTime, endTime] are posted in order. Reading stops at the first record later than
   * endTime. Parse errors propagate to the caller.
   */
  static void replayTrace(PlaybackReplayer playback, PlaybackStateListener listener, BufferedReader reader) throws IOException,
      InterruptedException {
    int lineCount = 0;
    String line = reader.readLine();
    while (line != null) {
      // let the main queue drain before posting the next record
      while (!playback.mainHandler.getLooper().getQueue().isIdle()) {
        // The 1 ms poll posts records one at a time, so the main queue does not fill with the
        // whole file at once.
        Thread.sleep(1L);
      }
      BaseEvent record = null;
      // indexOf(9) finds the first tab; a line with no tab gives -1, and substring throws.
      String type = line.substring(0, line.indexOf(9));
      if (type.equals(LogEventType.EVENT_ID.name())) {
        // The expected field count is passed to split; values are parsed from field 1 onward, and
        // a malformed number throws NumberFormatException out of this method.
        String[] fields = ObfuscatedRecordParser.split(line, 3, LogEventType.EVENT_ID);
        record = new IdEvent(Long.parseLong(fields[1]), Integer.parseInt(fields[2]));
      } else if (type.equals(LogEventType.SENSOR_SAMPLE.name())) {
        String[] fields = ObfuscatedRecordParser.split(line, 6, LogEventType.SENSOR_SAMPLE);
        record = new SensorSample(Long.parseLong(fields[1]), Float.parseFloat(fields[2]), Float.parseFloat(fields[3]),
            Float.parseFloat(fields[4]), Long.parseLong(fields[5]));
      } else if (type.equals(LogEventType.VALUE_PAIR.name())) {
        String[] fields = ObfuscatedRecordParser.split(line, 4, LogEventType.VALUE_PAIR);
        record = new LocationEvent(Long.parseLong(fields[1]), Float.parseFloat(fields[2]), Float.parseFloat(fields[3]));
      } else if (type.equals(LogEventType.Bluetooth.name())) {
        record = ObfuscatedRecordParser.parseBluetoothEvent(line);
      } else if (type.equals(LogEventType.TRANSITION.name())) {
        String[] fields = ObfuscatedRecordParser.split(line, 5, LogEventType.TRANSITION);
        record = new CompositeKey(Long.parseLong(fields[1]), Integer.parseInt(fields[2]), Boolean.parseBoolean(fields[3]),
            Long.parseLong(fields[4]));
      } else if (type.equals(LogEventType.LOCATION.name())) {
        // Both location types use the same parser; dispatchRecord later routes them by
        // record.kind.
        record = ObfuscatedRecordParser.parseLocation(line);
      } else if (type.equals(LogEventType.FUSED_LOCATION.name())) {
        record = ObfuscatedRecordParser.parseLocation(line);
      } else if (type.equals(LogEventType.SampleMark.name())) {
        String[] fields = ObfuscatedRecordParser.split(line, 3, LogEventType.SampleMark);
        record = new SampleMark(Long.parseLong(fields[1]), Integer.parseInt(fields[2]));
      }
      int lineNumber = lineCount + 1;
      // Example: with start 1000 and end 2000, a record at 999 is skipped, one at 2000 is posted,
      // and one at 2001 ends this reader, so lines after it are never read.
      if (record != null && record.time >= playback.config.getStartTime()) {
        if (record.time > playback.config.getEndTime()) {
          break;
        }
        playback.mainHandler.post(new PlaybackEventTask(playback, lineNumber, record, listener));
      }
      line = reader.readLine();
      lineCount++;
    }
    // Waits until the main queue reports idle, so the state the caller sets next comes after the
    // dispatched records.
    while (!playback.mainHandler.getLooper().getQueue().isIdle()) {
      Thread.sleep(10L);
    }
    // lineCount counts the lines read before the loop ended; a break on the third line logs 2,
    // because the increment is skipped for that line.
    LOGGER.fine(decode('\u2948', 32, 19).intern() + lineCount);
  }

  static JedAILogger logger() {
    return LOGGER;
  }

  /**
   * Writes the state before notifying; a null listener only skips the callback.
   */
  static void setState(PlaybackReplayer playback, int state, PlaybackStateListener listener) {
    playback.state = state;
    if (listener != null) {
      listener.onStateChange(playback.state);
    }
  }

  /**
   * Example: start 1000, end 2000 and a record at 1250 give 100 - 750 * 100 / 1000 = 25. When
   * start equals end, the only admitted time gives 0.0 / 0.0, which is NaN, and NaN casts to 0.
   */
  static void reportProgress(PlaybackReplayer playback, BaseEvent record, PlaybackStateListener listener) {
    long time = record.time;
    int progress = (int) (100.0 - (playback.config.getEndTime() - time) * 100.0
        / (playback.config.getEndTime() - playback.config.getStartTime()));
    if (listener != null) {
      listener.onPlaybackProgress(time, progress);
    }
  }

  static int getState(PlaybackReplayer playback) {
    return playback.state;
  }

  /**
   * Runs on the main thread through PlaybackEventTask. Each branch moves TimeSource to the
   * record's time before any listener runs. Any Throwable from a branch or a listener is logged
   * together with the record and swallowed, so later records still play. A null record is logged
   * and dropped.
   */
  static void dispatchRecord(PlaybackReplayer playback, BaseEvent record) { if (record == null)
  {
    LOGGER.error(decode('\uba34', 51, 28).intern());
    return;
  }

  LOGGER.fine(decode('\u1af4', 79, 35).intern(), new Object[] { record, new Date(record.time) });
    try {
    switch (record.kind) {
  case EVENT_ID:
          final IdEvent idToken = (IdEvent)record;
    playback.timeSource.now = idToken.time;
    // The clock is set first, so the scheduler sees the replay time when it flushes for this id.
    playback.reportScheduler.flushReports(idToken.id);
    break;
  case SENSOR_SAMPLE:
          final SensorSample sample = (SensorSample)record;
    playback.timeSource.now = sample.timestamp;
    // SENSOR_SAMPLE and VALUE_PAIR only move the clock and log an error; they reach no listener.
    LOGGER.error(decode('\0', 175, 57).intern());
    break;
  case VALUE_PAIR:
          final LocationEvent valuePair = (LocationEvent)record;
    playback.timeSource.now = valuePair.time;
    LOGGER.error(decode('\0', 232, 53).intern());
    break;
  case Bluetooth:
    playback.dispatchBluetoothEvent((BluetoothDeviceEvent)record);
    break;
  case TRANSITION:
    playback.dispatchSampleEvent((CompositeKey)record);
    break;
  case LOCATION:
    // The fused flag selects the alternate listener sets in dispatchLocationFix.
    playback.dispatchLocationFix((LocationFix)record, false);
    break;
  case FUSED_LOCATION:
    playback.dispatchLocationFix((LocationFix)record, true);
    break;
  case SampleMark:
          playback.dispatchSampleMark((SampleMark)record);
    break;
  default:
    LOGGER.error(decode('\0', 114, 33).intern(), new Object[] { record.kind });
          break;
          }
    }
    catch (Throwable throwable)
    {
      LOGGER.error(throwable, decode('\0', 147, 28).intern(), new Object[] { record });
    }
  }

  /**
   * Records are dispatched on this Handler, and replayTrace polls its queue; it is also the
   * delivery Handler for every registration except startFusedUpdatesWithHandler.
   */
  final Handler mainHandler;

  final ReportScheduler reportScheduler;

  /**
   * Shared replay clock; every dispatch path writes its now field before notifying.
   */
  final TimeSource timeSource;

  /**
   * Filled by startDetection and notified for TRANSITION records.
   */
  private final Set<PrioritizedHandler<ActivityTransitionListener>> activityListeners;

  public final PlaybackConfig config;

  /**
   * Filled by startSecondaryOptimizedUpdates; receives provider index 2 when fused.
   */
  private final Set<PrioritizedHandler<LocationListener>> alternateSecondaryListeners;

  /**
   * Filled by startOptimizedUpdates; receives provider index 1 when fused.
   */
  private final Set<PrioritizedHandler<LocationListener>> alternatePassiveListeners;

  private final ObfuscatedRecordParser recordParser;

  /**
   * Filled by startBluetoothScan; receives Bluetooth records as Intents.
   */
  private final Set<PrioritizedHandler<IntentHandler>> intentListeners;

  /**
   * Filled by startFusedUpdatesWithHandler; receives provider index 0 when not fused, through
   * tasks posted to each entry's Handler.
   */
  private final Set<PrioritizedHandler<LocationListener>> locationListeners;

  /**
   * Filled by startGpsUpdates; receives provider index 1 when not fused.
   */
  private final Set<PrioritizedHandler<LocationListener>> passiveListeners;

  /**
   * Filled by startNetworkUpdates; receives provider index 2 when not fused.
   */
  private final Set<PrioritizedHandler<LocationListener>> secondaryListeners;

  /**
   * Receives provider index 3 whether or not the fix is fused.
   */
  private final Set<PrioritizedHandler<LocationListener>> tertiaryListeners;

  public final Handler readerHandler;

  private final Set<PrioritizedHandler<RangeListener>> rangeListeners;

  private final Set<PrioritizedHandler<RangeListener>> rangeListeners2;

  /**
   * Set only through setState; the values are 0 to 3, as described at the constructor.
   */
  public int state;

  /**
   * Filled by startStepCounterUpdates; receives provider index 0 when fused.
   */
  private final Set<PrioritizedHandler<LocationListener>> alternateLocationListeners;

  /**
   * Table of chars read by decode, starting at a given offset.
   */
  private static char[] encodedChars;

  private static long stringKey;

  /**
   * Maps the provider name to an index by switching on its hashCode and then confirming with
   * equals, because distinct strings can share a hash. The index and the fused flag then choose
   * the listener set. A provider matching no case stays at -1 and the fix is dropped. A null
   * provider throws here, and dispatchRecord's catch logs it.
   */
  final void dispatchLocationFix(@NonNull LocationFix locationfix, boolean fused)
  {
    this.timeSource.now = locationfix.timestamp;
    String provider = locationfix.location.getProvider();
    int providerIndex = -1;
    switch (provider.hashCode())
    {
    case -792039641:
      if (provider.equals(decode('\0', 415, 7).intern()))
        providerIndex = 3;
      break;

    case 102570:
      if (provider.equals(decode('\ue8fb', 405, 3).intern()))
        providerIndex = 1;
      break;

    case 97798435:
      if (provider.equals(decode('\0', 400, 5).intern()))
        providerIndex = 0;
      break;

    case 1843485230:
      if (provider.equals(decode('\0', 408, 7).intern()))
        providerIndex = 2;
      break;

    default:
      break;
  }

  switch (providerIndex)
  {

    // Only index 0 without fused posts a separate LocationNotifyTask to each listener's own
    // Handler; every other path notifies synchronously on the current thread.
    case 0:
    if (fused) {
      dispatchLocation(this.alternateLocationListeners, locationfix.location);
      return;
    }

    for (PrioritizedHandler<LocationListener> prioritizedhandler : this.locationListeners) {
        prioritizedhandler.handler.post(new LocationNotifyTask(prioritizedhandler, locationfix));
    }

    return;

    case 1:
      dispatchLocation(fused ? this.alternatePassiveListeners : this.passiveListeners, locationfix.location);
      return;

    case 2:
      dispatchLocation(fused ? this.alternateSecondaryListeners : this.secondaryListeners, locationfix.location);
      return;

    // Index 3 ignores fused.
    case 3:
      dispatchLocation(this.tertiaryListeners, locationfix.location);

      break;

    default:
      break;
    }
  }

  @Override
  public final boolean startDefaultStepCounterUpdates(LocationListener locationlistener, long minTime)
  {
    // Forwards a fixed 60000 as minTime with DEFAULT mode; registration stores only the listener
    // and its mode, so replay timing does not depend on it.
    return startStepCounterUpdates(locationlistener, 60000L, ListenerMode.DEFAULT);
  }

  @Override
  public final boolean startNetworkUpdates(LocationListener locationlistener, long minTime, float minDistance, ListenerMode listenermode)
  {
    // minTime and minDistance do not throttle replay: every matching fix in the trace is
    // delivered.
    this.secondaryListeners.add(new PrioritizedHandler<LocationListener>(this.mainHandler, locationlistener, listenermode));
    return true;
  }

  @Override
  public final boolean startDefaultNetworkUpdates(LocationListener locationlistener)
  {
    return startNetworkUpdates(locationlistener, 1000L, 0.0F, ListenerMode.DEFAULT);
  }

  @Override
  public final boolean startStepCounterUpdates(LocationListener locationlistener, long minTime, ListenerMode listenermode)
  {
    this.alternateLocationListeners.add(new PrioritizedHandler<LocationListener>(this.mainHandler, locationlistener, listenermode));
    return true;
  }

  @Override
  public final boolean stopStepCounterUpdates(LocationListener locationlistener) {
    removeHandler(this.alternateLocationListeners, locationlistener);
    return true;
  }

  @Override
  public final boolean startDefaultFusedUpdates(LocationListener locationlistener) {
    return startFusedUpdatesOnMainThread(locationlistener, 1000L, 0.0F, ListenerMode.DEFAULT);
  }

  @Override
  public final boolean startFusedUpdatesOnMainThread(LocationListener locationlistener, long minTime, float minDistance, ListenerMode listenermode) {
    // Passes 0.0F whatever minDistance is given, and uses mainHandler as the delivery Handler.
    return startFusedUpdatesWithHandler(locationlistener, minTime, 0.0F, listenermode, this.mainHandler);
  }

  @Override
  public final boolean startFusedUpdatesWithHandler(LocationListener locationlistener, long minTime, float minDistance, ListenerMode listenermode, Handler handler) {
    // This is the only registration that keeps a caller-chosen Handler.
    this.locationListeners.add(new PrioritizedHandler<LocationListener>(handler, locationlistener, listenermode));
    return true;
  }

  @Override
  public final boolean startGpsUpdates(LocationListener locationlistener, long minTime, ListenerMode listenermode) {
    this.passiveListeners.add(new PrioritizedHandler<LocationListener>(this.mainHandler, locationlistener, listenermode));
    return true;
  }

  @Override
  public final boolean stopGpsUpdates(LocationListener locationlistener) {
    removeHandler(this.passiveListeners, locationlistener);
    return true;
  }

  @Override
  public final boolean stopBluetoothScan(IntentHandler intenthandler) {
    removeHandler(this.intentListeners, intenthandler);
    return true;
  }

  @Override
  public final boolean startBluetoothScan(IntentHandler intenthandler, Set<String> actions) {
    // actions is not consulted, so every Bluetooth record reaches the handler.
    this.intentListeners.add(new PrioritizedHandler<IntentHandler>(this.mainHandler, intenthandler, ListenerMode.DEFAULT));
    return true;
  }

  @Override
  public final boolean startDetection(ActivityTransitionListener activitytransitionlistener) {
    this.activityListeners.add(new PrioritizedHandler<ActivityTransitionListener>(this.mainHandler, activitytransitionlistener, ListenerMode.DEFAULT));
    return true;
  }

  @Override
  public final boolean startRangeUpdates(RangeListener rangelistener) {
    this.rangeListeners2.add(new PrioritizedHandler<RangeListener>(this.mainHandler, rangelistener, ListenerMode.DEFAULT));
    return true;
  }

  @Override
  public final boolean startDefaultSecondaryOptimizedUpdates(LocationListener locationlistener, long minTime) {
    return startSecondaryOptimizedUpdates(locationlistener, 60000L, ListenerMode.DEFAULT);
  }

  @Override
  public final boolean startSecondaryOptimizedUpdates(LocationListener locationlistener, long minTime, ListenerMode listenermode) {
    this.alternateSecondaryListeners.add(new PrioritizedHandler<LocationListener>(this.mainHandler, locationlistener, listenermode));
    return true;
  }

  @Override
  public final boolean startOptimizedUpdates(LocationListener locationlistener, long minTime, ListenerMode listenermode) {
    this.alternatePassiveListeners.add(new PrioritizedHandler<LocationListener>(this.mainHandler, locationlistener, listenermode));
    return true;
  }

  @Override
  public final boolean stopOptimizedUpdates(LocationListener locationlistener) {
    removeHandler(this.alternatePassiveListeners, locationlistener);
    return true;
  }

  @Override
  public final boolean stopSecondaryOptimizedUpdates(LocationListener locationlistener) {
    removeHandler(this.alternateSecondaryListeners, locationlistener);
    return true;
  }

  @Override
  public final boolean stopNetworkUpdates(LocationListener locationlistener) {
    removeHandler(this.secondaryListeners, locationlistener);
    return true;
  }

  @Override
  public final boolean stopFusedUpdates(LocationListener locationlistener) {
    removeHandler(this.locationListeners, locationlistener);
    return true;
  }

  @Override
  public final boolean stopRangeUpdates(RangeListener rangelistener) {
    removeHandler(this.rangeListeners2, rangelistener);
    return true;
  }

  @Override
  public final boolean stopDetection(ActivityTransitionListener activitytransitionlistener) {
    removeHandler(this.activityListeners, activitytransitionlistener);
    return true;
  }

  /**
   * Builds each char as encodedChars[offset + i] XOR i * stringKey XOR mask, keeping the low 16
   * bits; at i = 0 this is the table char XOR mask. offset + length must not exceed the table
   * length, or ArrayIndexOutOfBoundsException is thrown.
   */
  public static String decode(char mask, int offset, int length) {
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      chars[i] = (char) (int) (encodedChars[offset + i] ^ i * stringKey ^ mask);
    }
    return new String(chars);
  }

  static void initStringTable() {
    encodedChars = new char[]{};
    stringKey = 8711349181659072534L;
  }

  static
  {
    // The table is filled before LOGGER is created, so decode can be used from class load onward.
    initStringTable();
    LOGGER = JedAILogger.getLogger(PlaybackReplayer.class);
  }

}
