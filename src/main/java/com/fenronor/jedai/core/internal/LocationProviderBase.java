/*
 * Wraps one named platform location provider as an event handler. isAvailable needs the
 * clusterData permission check to pass, a matching listed provider and an enabled providerName.
 * start and stop touch LocationManager only after the BaseEventHandler versions return true. start
 * registers the listener from listenerRegistry, with updates delivered on the injected handler's
 * looper, and stop removes that listener. Strings for the permission check, the provider lookup
 * and the log lines are built at run time by decryptValue, from static mix fields set in the
 * static initializer.
 */
package com.fenronor.jedai.core.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Handler;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.List;

import javax.inject.Named;

/**
 * Base class for location providers.
 */
@SuppressLint("MissingPermission")
public abstract class LocationProviderBase extends BaseEventHandler {

    /**
     * These mixing constants are read by decryptValue. initState assigns them in the static
     * initializer, before LOG is created.
     */
    private static long mixKey;
    private static int mixOffset;
    private static char mixChar;
    /**
     * Static counters shared by every instance. Each update takes a sum modulo 128, so both stay
     * in 0..127.
     */
    private static int flowState = 0;
    private static int flowStep = 1;
    private static final JedAILogger LOG;
    private Context context;

    static {
        initState();
        LOG = JedAILogger.getLogger(LocationProviderBase.class.getName());
        int i = flowStep + 99;
        flowState = i % 128;
        if (i % 2 != 0) {
        }
    }

    private LocationManager locationManager;
    private ListenerRegistry2<LocationListener> listenerRegistry;
    private String providerName;
    private final HomeOfficeClusterCalculator.ClusterData clusterData;
    private final Handler handler;

    public LocationProviderBase(Context context,
                                LocationManager locationManager,
                                ListenerRegistry2<LocationListener> listenerRegistry,
                                String providerName,
                                HomeOfficeClusterCalculator.ClusterData clusterData,
                                @Named("manager") Handler handler) {
        this.context = context;
        this.locationManager = locationManager;
        this.listenerRegistry = listenerRegistry;
        this.providerName = providerName;
        this.clusterData = clusterData;
        this.handler = handler;
    }

    /**
     * Returns true only if the manager lists a provider with this exact name and getProvider
     * returns an object reporting the same name. A null list or no match gives false.
     */
    private boolean hasProvider(String provider) {
        int i2 = flowStep + 91;
        flowState = i2 % 128;
        List<String> allProviders = locationManager.getAllProviders();
        if (allProviders == null) {
            return false;
        }
        for (String name : allProviders) {
            int i3 = flowStep + 15;
            flowState = i3 % 128;
            if (name.equals(provider)) {
                int i4 = flowStep + 83;
                flowState = i4 % 128;
                LocationProvider locationProvider = locationManager.getProvider(name);
                if (locationProvider != null && locationProvider.getName().equals(provider)) {
                    int i5 = flowStep + 121;
                    flowState = i5 % 128;
                    return true;
                }
            }
        }
        int i6 = flowState + 123;
        flowStep = i6 % 128;
        return false;
    }

    @Override
    public final boolean isAvailable() {
        int i2 = flowState + 59;
        flowStep = i2 % 128;
        if (i2 % 2 == 0) {
        }
        // The permission check comes first, so the provider list is not queried when it fails.
        if (!this.clusterData.isGranted(context, decryptValue('\ucd5d', "", 1634070999, "", "").intern())) {
            return false;
        }
        int i3 = flowStep + 59;
        flowState = i3 % 128;
        // Both must hold: hasProvider looks up a decoded name, and isProviderEnabled checks
        // providerName.
        if (!hasProvider(decryptValue('\u7f6f', "", -141566872, "", "").intern()) || !this.locationManager.isProviderEnabled(this.providerName)) {
            return false;
        }
        int i4 = flowStep + 51;
        flowState = i4 % 128;
        if (i4 % 2 != 0) {
        }
        int i5 = flowState + 77;
        flowStep = i5 % 128;
        return true;
    }

    @Override
    public final boolean start(Matcher matcher) {
        // If the base handler refuses to start, no updates are requested.
        if (!super.start(matcher)) {
            int i2 = flowStep + 51;
            flowState = i2 % 128;
            if (i2 % 2 != 0) {
            }
            int i3 = flowState + 87;
            flowStep = i3 % 128;
            return false;
        }
        // matcher must be a TimedValue; any other Matcher type fails this cast with a
        // ClassCastException.
        TimedValue timedValue = (TimedValue) matcher;
        // timestamp is passed as the minimum time between updates and value as the minimum
        // distance. Callbacks run on the handler's looper.
        this.locationManager.requestLocationUpdates(this.providerName, timedValue.timestamp, timedValue.value, this.listenerRegistry.getListener(), this.handler.getLooper());
        LOG.fine(decryptValue('\uc958', "", 0, "", "").intern(), this.providerName);
        return true;
    }

    @Override
    public final boolean stop() {
        int i2 = flowStep + 45;
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
        }
        // As in start, removeUpdates runs only after the base handler agrees to stop.
        if (super.stop()) {
            this.locationManager.removeUpdates(this.listenerRegistry.getListener());
            LOG.fine(decryptValue('\u4f9d', "", 0, "", "").intern(), this.providerName);
            return true;
        }
        int i3 = flowStep + 85;
        flowState = i3 % 128;
        return false;
    }

    /**
     * Copies keyText and seedText, XORs the first key char with keyChar and adds keyShift to the
     * third seed char. Then, for each data index, ArrayMixer.mix updates both arrays and the data
     * char is XORed with state[(index+3)%4] and the three static mix fields. The output has the
     * same length as data.
     */
    private static String decryptValue(char keyChar, String keyText, int keyShift, String data, String seedText) {
        int i2 = flowState + 19;
        flowStep = i2 % 128;
        if (i2 % 2 == 0) {
        }
        char[] seed = seedText != null ? seedText.toCharArray() : null;
        char[] chars = data != null ? data.toCharArray() : null;
        char[] key = null;
        if (keyText != null) {
            int i3 = flowStep + 21;
            flowState = i3 % 128;
            key = keyText.toCharArray();
        }
        char[] state = key.clone();
        char[] mixed = seed.clone();
        state[0] ^= keyChar;
        mixed[2] += (char) keyShift;
        int length = chars.length;
        char[] result = new char[length];
        for (int i4 = 0; i4 < length; i4++) {
            int i5 = flowState + 13;
            flowStep = i5 % 128;
            ArrayMixer.mix(state, mixed, i4);
            result[i4] = (char) (chars[i4] ^ state[(i4 + 3) % 4] ^ mixKey ^ mixOffset ^ mixChar);
        }
        return new String(result);
    }

    static void initState() {
        mixOffset = 0;
        mixChar = '\0';
        mixKey = 2819733166610887608L;
    }
}
