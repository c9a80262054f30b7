package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.IntentFilter;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Registers a broadcast receiver for the actions of the given event while started.
 */
@Singleton
public class ReceiverEventHandler extends BaseEventHandler {
    private static final JedAILogger logger;
    private final HomeOfficeClusterCalculator.ClusterData availabilityChecker;
    private final BluetoothSource bluetoothSource;
    private final BroadcastManager broadcastManager;
    private final Context context;

    @Inject
    public ReceiverEventHandler(Context context, HomeOfficeClusterCalculator.ClusterData availabilityChecker, BluetoothSource bluetoothSource,
                               BroadcastManager broadcastManager) {
        this.context = context;
        this.availabilityChecker = availabilityChecker;
        this.bluetoothSource = bluetoothSource;
        this.broadcastManager = broadcastManager;
    }

    @Override
    public final boolean start(Matcher event) {
        if (!super.start(event)) {
            return false;
        }
        broadcastManager.listeners.add(bluetoothSource.intentHandler);
        Set actions = ((StringSetRange) event).values;
        IntentFilter filter = new IntentFilter();
        Iterator iterator = actions.iterator();
        while (iterator.hasNext()) {
            filter.addAction((String) iterator.next());
        }
        broadcastManager.context.registerReceiver(broadcastManager.receiver, filter);
        logger.fine(decodeString(16, 269, 8, "", true).intern(),
                decodeString(9, 279, 6, "", false).intern());
        return true;
    }

    @Override
    public final boolean stop() {
        if (!super.stop()) {
            return false;
        }
        broadcastManager.listeners.remove(bluetoothSource.intentHandler);
        broadcastManager.context.unregisterReceiver(broadcastManager.receiver);
        logger.fine(decodeString(18, 270, 12, "", true).intern(),
                decodeString(9, 279, 6, "", false).intern());
        return true;
    }

    @Override
    public final boolean isAvailable() {
        return availabilityChecker.isAvailable(context, decodeString(28, 267, 13, "", true).intern());
    }

    @Override
    public final String getName() {
        return decodeString(9, 279, 6, "", false).intern();
    }


    /**
     * Decodes an obfuscated string constant.
     * @param length count of characters to decode
     * @param offset value added to every character
     * @param shift rotation applied to the result
     * @param data string to decode
     * @param reversed whether the result is reversed
     * @return the decoded string
     */
    private static String decodeString(int length, int offset, int shift, String data, boolean reversed) {
        char[] input = data != null ? data.toCharArray() : null;
        char[] entry = new char[length];

        for (int j = 0; j < length; j++) {
            entry[j] = (char) (offset + input[j]);
            entry[j] -= decryptKey;
        }

        // rotate left by the shift
        if (shift > 0) {
            char[] shifted = new char[length];
            System.arraycopy(entry, 0, shifted, 0, length);
            System.arraycopy(shifted, 0, entry, length - shift, shift);
            System.arraycopy(shifted, shift, entry, 0, length - shift);
        }

        // reverse if needed
        if (reversed) {
            char[] rev = new char[length];
            for (int j = 0; j < length; j++) {
                rev[j] = entry[length - j - 1];
            }
            entry = rev;
        }

        return new String(entry);
    }

    /**
     * key for the decoding
     */
    private static int decryptKey;

    /**
     * static initializer block sets the key
     */
    static {
        initDecryptKey();
        logger = JedAILogger.getLogger(ReceiverEventHandler.class.getName());
    }

    /**
     * initialize the parameters of the decoding
     */
    static void initDecryptKey() {
        decryptKey = 174;
    }
}
