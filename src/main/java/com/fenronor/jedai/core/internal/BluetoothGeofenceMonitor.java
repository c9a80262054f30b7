/*
 * Tracks whether a Bluetooth device of one of the target device classes is connected, and feeds
 * that state, together with strategy and range updates, into a per-run session that a timer
 * refreshes. setListener must be called first, because start throws without a listener. start then
 * registers Bluetooth broadcast actions and range updates with the requester, builds a
 * PreferenceLoader session, schedules the timer and clears the connection flags. handle turns
 * incoming intents into connected or disconnected flags through applyState, while
 * onStrategyChanged, onRange and pulse read and write the same session state. stop cancels the
 * timer, unregisters both feeds, clears the flags and drops the session, so later callbacks return
 * early through isReady.
 */
package com.fenronor.jedai.core.internal;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.timer.TimerListener;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton scope makes the injector's users share one session, one running flag and one listener.
 */
@Singleton
public class BluetoothGeofenceMonitor implements TimerListener, Detector, RangeListener, IntentHandler {

    private static final JedAILogger LOGGER;

    /**
     * Registers this instance for Bluetooth broadcast actions and range updates; each start either
     * starts or stops each of the two feeds, depending on the cluster settings.
     */
    private final LocationUpdateRequester requester;
    /**
     * Drives pulse: start schedules this instance and stop cancels it.
     */
    private final TimerScheduler timer;
    private final TimelineRegistry geofenceConfig;
    /**
     * The constructor writes providerName and eventCode onto this tracker, and start passes it
     * into each new session.
     */
    private final TripLocationTracker state;
    /**
     * True from the end of start until stop. setListener throws while it is set, so the listener
     * can only change while stopped.
     */
    private boolean running;
    /**
     * start throws IllegalStateException while this is null.
     */
    private Detector.Listener listener = null;
    /**
     * Each start creates it anew and stop sets it to null. isReady checks it, so every callback
     * does nothing while it is null.
     */
    private PreferenceLoader session = null;

    // Key material of the string cipher.
    private static long cipherLongKey;
    private static int cipherIntKey;
    private static char cipherCharKey;

    // Counters whose parity selects branches, including the branch taken by the string cipher.
    private static int paritySeed = 0;
    private static int parityCounter;

    static {
        parityCounter = 1;
        // Sets the keys before any decrypt call, because the constructor and most methods decrypt
        // their strings.
        initCipherKeys();
        LOGGER = JedAILogger.getLogger(BluetoothGeofenceMonitor.class);
        int i = paritySeed + 77;
        parityCounter = i % 128;
        if (i % 2 == 0) {
            ((BluetoothGeofenceMonitor) null).superHashCode();
        }
    }

    /*
     * Check if remote Bluetooth device has one of the target device classes.
     *
     * @param device remote device
     * @return true if remote Bluetooth device has one of the target device classes
     */
    @SuppressLint("MissingPermission")
    private static boolean isTargetDevice(BluetoothDevice device) {
        int i1 = paritySeed + 91;
        parityCounter = i1 % 128;
        if (i1 % 2 == 0) {
            int unused = 58 / 0;
        }
        // A missing device extra yields false, so connect and disconnect intents without a device
        // leave the flags untouched.
        if (device == null) {
            return false;
        }
        int i2 = parityCounter + 77;
        paritySeed = i2 % 128;
        final BluetoothClass bluetoothClass = device.getBluetoothClass();
        // A device whose class is unavailable counts as not a target.
        if (bluetoothClass == null) {
            return false;
        }
        // Only the value from getDeviceClass, which holds the major and minor class, is matched
        // against the set; the service bits of the class play no part.
        final int deviceClass = bluetoothClass.getDeviceClass();
        return (BluetoothDeviceClasses.TARGET_DEVICE_CLASSES.contains(deviceClass));
    }

    /**
     * Apply state of Bluetooth connection.
     *
     * @param isConnected new Bluetooth connection state
     */
    private void applyState(final boolean isConnected) {
        int i1 = parityCounter + 11;
        paritySeed = i1 % 128;
        // Both flags always get the same value. This writes through session, so callers must have
        // a session: start assigns it first, stop calls this before clearing it, and handle checks
        // isReady.
        this.session.state.tripState.connected = isConnected;
        this.session.state.tripState.carConnected = isConnected;
        if (i1 % 2 != 0) {
            ((BluetoothGeofenceMonitor) null).superHashCode();
        }
        int i2 = paritySeed + 49;
        parityCounter = i2 % 128;
    }

    /**
     * Inject required services.
     *
     * @param requester           service to register/unregister intent listeners
     * @param timer               service to schedule/cancel timer events
     * @param geofenceConfig      configuration
     * @param state               detection state
     */
    @Inject
    public BluetoothGeofenceMonitor(
            final LocationUpdateRequester requester,
            final TimerScheduler timer,
            final TimelineRegistry geofenceConfig,
            final TripLocationTracker state) {
        this.requester = requester;
        this.timer = timer;
        this.geofenceConfig = geofenceConfig;
        this.state = state;
        // The provider name and event code 2 are written onto the injected tracker when the
        // instance is built, before any start.
        this.state.providerName = decrypt("", "",
                "",
                '\u20d3', 0).intern();
        this.state.eventCode = 2;
    }

    @NonNull
    @Override
    public final String getName() {
        int i1 = parityCounter + 83;
        paritySeed = i1 % 128;
        // The name is decrypted on every call and interned, so repeated calls return the same
        // String instance.
        String name = decrypt("", "",
                "",
                '\u20d3', 0).intern();
        int i2 = parityCounter + 115;
        paritySeed = i2 % 128;
        return name;
    }

    @Override
    public final void start() {
        int i1 = parityCounter + 125;
        paritySeed = i1 % 128;
        // The check comes before any registration, so a missing listener leaves nothing
        // registered.
        if (listener == null) {
            throw new IllegalStateException(decrypt("", "",
                    "",
                    '\0', 0).intern());
        }

        // Collecting the actions in a HashSet drops any duplicate strings before they go to
        // startBluetoothScan.
        if (this.state.clusterSettings.isBluetoothEnabled()) {
            Set<String> actions = new HashSet<>();
            actions.add(decrypt("", "",
                    "",
                    '\u7dd1', -930740925).intern());
            actions.add(decrypt("", "",
                    "",
                    '\0', 0).intern());
            actions.add(decrypt("", "",
                    "",
                    '\0', 0).intern());
            this.requester.startBluetoothScan(this, actions);
            int i2 = parityCounter + 65;
            paritySeed = i2 % 128;
        } else {
            // Stopping, rather than doing nothing, removes a registration left by an earlier start
            // once Bluetooth has been turned off in the settings.
            this.requester.stopBluetoothScan(this);
        }

        if (this.state.clusterSettings.isRangeEnabled()) {
            this.requester.startRangeUpdates(this);
        } else {
            this.requester.stopRangeUpdates(this);
        }

        // Until this assignment on a first start, handle, onRange and onStrategyChanged see a null
        // session and return early.
        this.session = new PreferenceLoader(this.geofenceConfig, this.listener, this.state);
        // 1 × 60 × 1000 = 60,000 ms, the same figure that pulse prints as 60000L in its warm-up
        // log.
        this.timer.schedule(this, 1L * 60 * 1000L);
        // Each run starts with connected and carConnected set to false, whatever the previous run
        // ended with.
        this.applyState(false);
        // running is set last, so if an earlier step throws, setListener can still be called.
        this.running = true;
    }

    @Override
    public final void stop() {
        int i1 = paritySeed + 39;
        parityCounter = i1 % 128;
        this.timer.cancel(this);
        this.requester.stopBluetoothScan(this);
        // applyState must run before session is set to null, because it writes through session;
        // swapping the two lines would throw a NullPointerException.
        this.applyState(false);
        this.session = null;
        this.requester.stopRangeUpdates(this);
        this.running = false;
        int i2 = parityCounter + 17;
        paritySeed = i2 % 128;
    }

    @Override
    public final void onStrategyChanged(final boolean blockLowUsageIntents, final int strategyTypeInUse) {
        int i1 = parityCounter + 111;
        paritySeed = i1 % 128;
        if (!this.isReady()) {
            return;
        }

        // When the strategy setting is off, rank keeps its previous value.
        if (!this.state.clusterSettings.isStrategyEnabled()) {
            int i2 = parityCounter + 19;
            paritySeed = i2 % 128;
            return;
        }

        // Rank takes strategyTypeInUse only when blockLowUsageIntents is true; otherwise it is
        // fixed at 4. For example, (true, 2) sets rank 2 and (false, 2) sets rank 4.
        if (blockLowUsageIntents) {
            this.session.state.tripState.rank = strategyTypeInUse;
            return;
        }
        this.session.state.tripState.rank = 4;
        int i2 = parityCounter + 27;
        paritySeed = i2 % 128;
    }

    @Override
    public final void onRange(final int connectionTransitionThreshold, final long connectionWarmupDelayMs) {
        int i2 = paritySeed + 7;
        parityCounter = i2 % 128;
        boolean ready = this.isReady();
        if (i2 % 2 == 0) {
            ((BluetoothGeofenceMonitor) null).superHashCode();
        }
        if (!ready) {
            int i3 = parityCounter + 97;
            paritySeed = i3 % 128;
            if (i3 % 2 != 0) {
                int unused = 1 / 0;
            }
            return;
        }
        // The threshold and warm-up delay are overwritten only while a session exists; values that
        // arrive before start or after stop are dropped.
        this.session.state.rateConfig.threshold = connectionTransitionThreshold;
        this.session.state.rateConfig.warmupDelay = connectionWarmupDelayMs;
    }

    /**
     * Is internal state ready.
     *
     * @return true if internal state ready
     */
    private boolean isReady() {
        int i1 = paritySeed + 23;
        parityCounter = i1 % 128;
        if (this.session != null) {
            return true;
        }
        int i2 = paritySeed + 53;
        parityCounter = i2 % 128;
        // The warning is logged on every rejected call, so each callback that arrives while there
        // is no session adds one log line.
        LOGGER.warning(decrypt("", "",
                "",
                '\0', 1684566030).intern());
        return false;
    }

    @Override
    public final void handle(final Intent intent) {
        int i1 = parityCounter + 99;
        paritySeed = i1 % 128;
        if (!this.isReady() || intent == null || intent.getAction() == null) {
            return;
        }
        // The device extra may be null. isTargetDevice handles that case, and the adapter-state
        // case treats it as a reason to clear the flags.
        final BluetoothDevice device = intent.getParcelableExtra(decrypt("",
                "",
                "",
                '\0', -781296620).intern());
        final String action = intent.getAction();
        // 0: connected, 1: disconnected, 2: adapter state change
        int actionType = -1;
        // The hash code picks a candidate and equals confirms it, so an unrelated action with a
        // matching hash leaves actionType at -1 and nothing changes.
        switch (action.hashCode()) {
            case -1530327060:
                if (action.equals(decrypt("", "",
                        "",
                        '\0', 0).intern())) {
                    actionType = 2;
                }
                break;
            case -301431627:
                if (action.equals(decrypt("", "",
                        "",
                        '\u7dd1', -930740925).intern())) {
                    int i3 = paritySeed + 101;
                    parityCounter = i3 % 128;
                    actionType = 0;
                }
                break;
            case 1821585647:
                if (action.equals(decrypt("", "",
                        "",
                        '\0', 0).intern())) {
                    int i3 = paritySeed + 43;
                    parityCounter = i3 % 128;
                    actionType = 1;
                }
                break;
            default:
                break;
        }
        // Connect (0) and disconnect (1) change the flags only for target devices; other devices
        // fall through with no effect.
        switch (actionType) {
            case 0:
                if (isTargetDevice(device)) {
                    this.applyState(true);
                    return;
                }
                break;
            case 1:
                if (isTargetDevice(device)) {
                    this.applyState(false);
                    return;
                }
                break;
            case 2:
                // A missing extra returns the Integer.MIN_VALUE default, which never equals 10, so
                // the flags stay as they are.
                if (intent.getIntExtra(decrypt("", "",
                        "",
                        '\0', -1205434571).intern(), Integer.MIN_VALUE) == 10) {
                    int i3 = paritySeed + 37;
                    parityCounter = i3 % 128;
                    boolean targetDevice = isTargetDevice(device);
                    if (i3 % 2 == 0) {
                        int length = ((Object[]) null).length;
                    }
                    // Clears the flags when the intent carries a target device or no device at
                    // all; a non-target device leaves them unchanged.
                    if (targetDevice || device == null) {
                        this.applyState(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void pulse() {
        int i1 = paritySeed + 1;
        parityCounter = i1 % 128;
        if (!this.isReady()) {
            return;
        }
        // The local copy keeps one session reference for the whole pass.
        final PreferenceLoader session = this.session;
        VehicleRateConfig connectionConfig = session.state.rateConfig;
        Thresholds tripState = session.state.tripState;
        boolean hasSamples = session.state.isActive();
        String prefix = PreferenceLoader.decode("")
                .intern();

        // The values are refreshed when shouldRefresh or isActive returns true. When both are
        // false, only a warm-up line is logged; for example, a clock time of 70,000 with
        // lastRefreshTime 40,000 logs 30000 next to 60000.
        boolean update = session.state.shouldRefresh();
        if (!update) {
            int i2 = parityCounter + 85;
            paritySeed = i2 % 128;
            if (i2 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            update = hasSamples;
            if (!update) {
                // Still warming up: log elapsed time against the one-minute period.
                String message = new StringBuilder().append(prefix)
                        .append(PreferenceLoader.decode("")
                        .intern()).toString();
                long currentTimeMillis = session.state.clock.currentTimeMillis();
                long startTime = session.state.lastRefreshTime;
                String warmupMessage = new StringBuilder().append(message)
                        .append(PreferenceLoader.decode("")
                        .intern()).append(currentTimeMillis - startTime)
                        .append(PreferenceLoader.decode("")
                        .intern()).append(60000L).toString();
                PreferenceLoader.LOGGER.fine(warmupMessage);
            }
        }

        if (update) {
            String message = new StringBuilder().append(prefix)
                    .append(PreferenceLoader.decode("")
                    .intern()).toString();
            PreferenceLoader.LOGGER.fine(message);
            PreferenceLoader.LOGGER.fine(PreferenceLoader.decode("")
                    .intern(), tripState.toString());
            PreferenceLoader.LOGGER.fine(PreferenceLoader.decode("")
                    .intern(), connectionConfig.toString());

            final TripLocationTracker sessionState = session.state;
            // The three names queried with true fill ratio, score and weight. The same names
            // queried with false give the previous values, and level takes their maximum; for
            // example, 0.2, 0.7 and 0.5 give 0.7.
            sessionState.tripState.ratio = sessionState.queryAccuracy(TripLocationTracker.decodeName(587,
                    3, '\u0ee0').intern(), true);
            sessionState.tripState.score = sessionState.queryAccuracy(TripLocationTracker.decodeName(580,
                    7, '\ud581').intern(), true);
            sessionState.tripState.weight = sessionState.queryAccuracy(TripLocationTracker.decodeName(590,
                    5, '\u6749').intern(), true);
            float firstPrevious = sessionState.queryAccuracy(TripLocationTracker.decodeName(587, 3,
                    '\u0ee0').intern(), false);
            float secondPrevious = sessionState.queryAccuracy(TripLocationTracker.decodeName(580, 7,
                    '\ud581').intern(), false);
            float thirdPrevious = sessionState.queryAccuracy(TripLocationTracker.decodeName(590, 5,
                    '\u6749').intern(), false);
            sessionState.tripState.level = Math.max(thirdPrevious, Math.max(firstPrevious, secondPrevious));
            // The session now holds the timeline returned by advance, so the next pulse works from
            // it.
            session.timeline = session.timeline.advance();

            // Logs the same tripState and rate config objects as before the update, which gives
            // before and after lines.
            PreferenceLoader.LOGGER.fine(PreferenceLoader.decode("")
                    .intern(), tripState.toString());
            PreferenceLoader.LOGGER.fine(PreferenceLoader.decode("")
                    .intern(), connectionConfig.toString());
        }
        TrackingTimeline timeline = session.timeline;
        int i2 = paritySeed + 51;
        parityCounter = i2 % 128;
    }

    @Override
    public final void setListener(@NonNull final Object listener) {
        int i1 = parityCounter + 7;
        paritySeed = i1 % 128;
        // The cast runs before the running check, so an argument of the wrong type throws
        // ClassCastException even while stopped.
        Detector.Listener eventListener = (Detector.Listener) listener;
        if (i1 % 2 != 0) {
            int unused = 81 / 0;
        }
        if (this.running) {
            throw new IllegalStateException(decrypt("", "",
                    "",
                    '\u92f7', 0).intern());
        }
        this.listener = eventListener;
        int i2 = paritySeed + 13;
        parityCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((BluetoothGeofenceMonitor) null).superHashCode();
        }
    }

    /**
     * Builds each output character from the cipher character, a key that StringCipher.step
     * advances for each index, and the three static keys. The key and state arrays are cloned, so
     * each call starts from its own arguments.
     */
    private static String decrypt(final String keyText, final String stateText, final String cipherText, final char keyMask, final int stateOffset) {
        char[] data = cipherText != null ? cipherText.toCharArray() : null;

        char[] stateChars = null;
        if (stateText != null) {
            int i2 = parityCounter + 115;
            paritySeed = i2 % 128;
            stateChars = stateText.toCharArray();
            if (i2 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }

        char[] keyChars = null;
        if (keyText != null) {
            int i2 = paritySeed + 91;
            parityCounter = i2 % 128;
            keyChars = keyText.toCharArray();
            if (i2 % 2 == 0) {
                int unused = 53 / 0;
            }
            int i3 = parityCounter + 47;
            paritySeed = i3 % 128;
        }

        char[] key = keyChars.clone();
        char[] cipherState = stateChars.clone();
        // keyMask is XORed into the first key character and stateOffset is added to the third
        // state character, so the same texts with different masks or offsets give different
        // output.
        key[0] ^= keyMask;
        cipherState[2] += (char) stateOffset;
        // The output array has the same length as cipherText.
        int length = data.length;
        char[] out = new char[length];
        int index = 0;
        while (index < length) {
            int i4 = paritySeed + 5;
            parityCounter = i4 % 128;
            StringCipher.step(key, cipherState, index);
            if (i4 % 2 != 0) {
                out[index] = (char) (data[index] ^ key[(index + 3) % 4] ^ cipherLongKey ^ cipherIntKey ^ cipherCharKey);
                index++;
            } else {
                out[index] = (char) (((data[index] & key[(index << 2) / 5] | cipherLongKey) + cipherIntKey) / cipherCharKey);
                index += 46;
            }
        }
        return new String(out);
    }

    /**
     * Called from the static initializer before LOGGER is created and before any decrypt call.
     */
    static void initCipherKeys() {
        cipherIntKey = 0;
        cipherCharKey = '\u2320';
        cipherLongKey = 0L;
    }

    /**
     * Returns the hash code inherited from Object, bypassing any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
