/*
 * Runs a started-only service that puts the app's notification into the foreground, with static
 * start() and stop() helpers for callers. start() sends an Intent with a decoded action string,
 * and onStartCommand() accepts only that action: it fetches the notification from
 * JedAIApiWrapperThreadSafe and calls startForeground(), or stops itself when the intent, action
 * or notification is missing. Every text literal, including the action and the log messages, is
 * produced by decryptText(), which depends on the static offset set during class initialisation.
 */
package com.fenronor.jedai.core.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.logger.JedAILogger;

/**
 * Foreground service showing the API notification. It is started into foreground
 * for Android 8 or later
 */
public class JedAIForegroundService extends Service {

    private static int sequence = 0;
    private static int counter = 1;

    // Char shift used when decoding text, set by initOffset()
    private static int offset;

    private static final JedAILogger logger;

    /**
     * Notification id passed to startForeground(); Android requires a non-zero id there.
     */
    private static final int NOTIFICATION = 261210366;

    static {
        // Sets offset before any decryptText() call, so every decoded string sees the same shift.
        initOffset();
        logger = JedAILogger.getLogger(JedAIForegroundService.class);
        int i = counter + 123;
        sequence = i % 128;
        if (i % 2 != 0) {
            Object[] obj = null;
            int length = obj.length;
        }
    }

    /**
     * Starts the appropriate foreground service
     * @param context needs a context to start a service
     */
    public static void start(Context context) {
        Intent serviceAssistedIntent = new Intent(context, JedAIForegroundService.class);
        // The action string must match the one compared in onStartCommand(); both calls pass the
        // same arguments, so both decode to the same text.
        serviceAssistedIntent.setAction(decryptText(28, 115, 14, "", false).intern());
        // True on Android 8 (API 26) and later, which take startForegroundService(); older
        // versions fall back to a plain startService().
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 20 : 'L') != 20) {
            context.startService(serviceAssistedIntent);
            int i2 = sequence;
            counter = (i2 + 95) % 128;
            boolean z = i2 % 2 == 0;
            return;
        }
        int i3 = sequence + 29;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            context.startForegroundService(serviceAssistedIntent);
        } else {
            context.startForegroundService(serviceAssistedIntent);
            int i4 = 68 / 0;
        }
    }

    /**
     * Stops the appropriate foreground service
     * @param context needs a context to stop a service
     */
    public static void stop(Context context) {
        // Stopping by Intent ends the service whatever startId it last received.
        context.stopService(new Intent(context, JedAIForegroundService.class));
        int i = sequence;
        counter = (i + 17) % 128;
        boolean z = i % 2 == 0;
    }

    @Override
    public void onCreate() {
        int i = counter;
        sequence = (i + 29) % 128;
        boolean z = i % 2 == 0;
        super.onCreate();
        logger.info(decryptText(27, 115, 7, "", true).intern());
        int i2 = counter;
        sequence = (i2 + 61) % 128;
        boolean z2 = i2 % 2 == 0;
    }

    @Override
    public void onDestroy() {
        int i = counter;
        sequence = (i + 59) % 128;
        boolean z = i % 2 != 0;
        logger.info(decryptText(28, 117, 5, "", false).intern());
        super.onDestroy();
        int i2 = counter;
        sequence = (i2 + 3) % 128;
        boolean z2 = i2 % 2 != 0;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int i = counter;
        sequence = (i + 95) % 128;
        boolean z = i % 2 != 0;
        logger.info(decryptText(46, 113, 44, "", false).intern(), Integer.valueOf(startId));
        // A null intent reaches this point when the system restarts a sticky service, so the
        // service stops instead of waiting with no action.
        if ((intent == null ? 14 : 'V') != 'V') {
            int i2 = counter;
            sequence = (i2 + 75) % 128;
            boolean z2 = i2 % 2 == 0;
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String action = intent.getAction();
        // An intent without an action cannot match the expected action, so the service stops
        // itself.
        if ((action == null ? '=' : 20) == '=') {
            int i3 = counter + 45;
            sequence = i3 % 128;
            stopSelf(startId);
            int i6 = i3 % 2 != 0 ? 3 : 2;
            int i5 = sequence;
            counter = (i5 + 25) % 128;
            return i6;
        }
        logger.info(decryptText(46, 107, 26, "", true).intern(), action, Integer.valueOf(startId));
        int actionIndex = -1;
        // Standard string switch: the hash picks a candidate case cheaply, and equals() confirms
        // it because different strings can share a hash.
        switch (action.hashCode()) {
            case -1584635947:
                if (!action.equals(decryptText(28, 115, 14, "", false).intern())) {
                    break;
                } else {
                    actionIndex = 0;
                    break;
                }
        }
        switch (actionIndex) {
            case 0:
                Notification notification = JedAIApiWrapperThreadSafe.getForegroundNotification();
                // Without a notification the service cannot enter the foreground, so it stops and
                // asks not to be restarted.
                if (notification == null) {
                    int i9 = counter;
                    sequence = (i9 + 35) % 128;
                    boolean z3 = i9 % 2 == 0;
                    logger.info(decryptText(52, 111, 7, "", true).intern());
                    stopSelf(startId);
                    int i10 = sequence + 43;
                    counter = i10 % 128;
                    if (i10 % 2 == 0) {
                        ((JedAIForegroundService) null).baseHashCode();
                    }
                    return START_NOT_STICKY;
                }
                logger.info(decryptText(33, 114, 30, "", false).intern());
                // After startForegroundService() the system expects this call within its time
                // limit; START_STICKY then asks for a restart, which arrives with a null intent
                // and is handled above.
                startForeground(NOTIFICATION, notification);
                return START_STICKY;
            default:
                // Any other action stops the service regardless of later start ids.
                stopSelf();
                int i11 = sequence;
                counter = (i11 + 107) % 128;
                boolean z4 = i11 % 2 == 0;
                return START_NOT_STICKY;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so clients can only start and stop this service.
        throw new UnsupportedOperationException(decryptText(19, 114, 7, "", true).intern());
    }

    static void initOffset() {
        offset = 16;
    }

    // Decodes an obfuscated text constant: shifts each char, rotates it by the given amount and optionally reverses it
    private static String decryptText(int length, int key, int order, String input, boolean latin) {
        char[] chars = null;
        int i2 = sequence;
        counter = (i2 + 87) % 128;
        if (input != null) {
            int i3 = counter + 47;
            sequence = i3 % 128;
            chars = input.toCharArray();
            if (i3 % 2 != 0) {
                ((JedAIForegroundService) null).baseHashCode();
            }
            counter = (sequence + 81) % 128;
        }
        // Each char is shifted by key minus offset; for example, key 115 with offset 16 adds 99 to
        // every char.
        char[] result = new char[length];
        for (int i6 = 0; i6 < length; i6++) {
            result[i6] = (char) (chars[i6] + key);
            result[i6] = (char) (result[i6] - offset);
        }
        // Left-rotates by order: with length 5 and order 2, chars 0 and 1 move to positions 3 and
        // 4, and chars 2 to 4 move to positions 0 to 2.
        if (order > 0) {
            sequence = (counter + 23) % 128;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - order, order);
            System.arraycopy(copy, order, result, 0, length - order);
        }
        // Reverses the rotated result; the loop condition is true exactly while i9 < length.
        if (latin) {
            counter = (sequence + 31) % 128;
            char[] reversed = new char[length];
            for (int i9 = 0; (i9 < length ? (char) 25 : 17) != 17; i9++) {
                sequence = (counter + 105) % 128;
                reversed[i9] = result[(length - i9) - 1];
            }
            result = reversed;
        }
        return new String(result);
    }

    private int baseHashCode() {
        return super.hashCode();
    }

}
