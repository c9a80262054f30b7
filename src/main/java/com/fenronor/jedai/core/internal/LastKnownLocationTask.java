package com.fenronor.jedai.core.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import com.fenronor.jedai.common.timer.TimerListener;
import com.fenronor.jedai.core.logger.JedAILogger;

public abstract class LastKnownLocationTask extends BaseEventHandler {
    static final JedAILogger logger = JedAILogger.getLogger(LastKnownLocationTask.class);

    private final Context context;
    private final TimerScheduler timerScheduler;

    final LocationManager locationManager;
    final ListenerRegistry2<LocationListener> listenerRegistry;
    final String provider;
    private final HomeOfficeClusterCalculator.ClusterData clusterData;

    public LastKnownLocationTask(Context context, LocationManager locationManager, ListenerRegistry2<LocationListener> listenerRegistry, String provider, TimerScheduler timerScheduler, HomeOfficeClusterCalculator.ClusterData clusterData) {
        this.timerScheduler = timerScheduler;
        this.context = context;
        this.locationManager = locationManager;
        this.listenerRegistry = listenerRegistry;
        this.provider = provider;
        this.clusterData = clusterData;
    }

    @Override
    public final boolean isAvailable() {
        // The provider has to match one of two known names, each with its own check.
        boolean allowed = (provider.equals(restore(3, "", (byte) 111).intern())
                && clusterData.isAllowed(context, restore(39, "", (byte) 35).intern()))
                || (provider.equals(restore(7, "", (byte) 38).intern())
                && clusterData.isAllowed(context, restore(41, "", (byte) 26).intern()));
        if (!allowed) {
            return false;
        }
        return clusterData.isProviderAvailable(context, provider);
    }

    @Override
    public final boolean start(Matcher matcher) {
        if (!super.start(matcher)) {
            return false;
        }

        if (!(matcher instanceof TimedValue)) {
            throw new IllegalStateException(restore(26, "", (byte) 89).intern());
        }

        long period = ((TimedValue) matcher).timestamp;

        if (0 >= period) {
            period = 30000l * 2;
        }

        timerScheduler.schedule(pulseListener, period);
        return true;
    }

    @Override
    public final boolean stop() {
        if (!super.stop()) {
            return false;
        }

        timerScheduler.cancel(pulseListener);
        return true;
    }

    @SuppressLint("MissingPermission")
    private TimerListener pulseListener = new LastKnownLocationPulse(this);

    private static char[] alphabet;
    private static char cipherKey;

    static void initTables() {
        alphabet = new char[]{};
        cipherKey = '\u0006';
    }

    // Decodes a string stored as character pairs in a substitution table.
    private static String restore(int length, String query, byte offset) {
        char[] encoded = query != null ? query.toCharArray() : null;
        char[] decoded = new char[length];
        int pairLength = length;
        if (pairLength % 2 != 0) {
            pairLength--;
            decoded[pairLength] = (char) (encoded[pairLength] - offset);
        }
        if (pairLength > 1) {
            for (int i = 0; i < pairLength; i += 2) {
                char first = encoded[i];
                char second = encoded[i + 1];
                if (first == second) {
                    decoded[i] = (char) (first - offset);
                    decoded[i + 1] = (char) (second - offset);
                    continue;
                }
                int firstRow = CharPairCipher.rowOf(first, cipherKey);
                int firstColumn = CharPairCipher.columnOf(first, cipherKey);
                int secondRow = CharPairCipher.rowOf(second, cipherKey);
                int secondColumn = CharPairCipher.columnOf(second, cipherKey);
                if (firstColumn == secondColumn) {
                    int shiftedFirstRow = CharPairCipher.nextIndex(firstRow, cipherKey);
                    int shiftedSecondRow = CharPairCipher.nextIndex(secondRow, cipherKey);
                    int firstCell = CharPairCipher.cellAt(shiftedFirstRow, firstColumn, cipherKey);
                    int secondCell = CharPairCipher.cellAt(shiftedSecondRow, secondColumn, cipherKey);
                    decoded[i] = alphabet[firstCell];
                    decoded[i + 1] = alphabet[secondCell];
                } else if (firstRow == secondRow) {
                    int shiftedFirstColumn = CharPairCipher.nextIndex(firstColumn, cipherKey);
                    int shiftedSecondColumn = CharPairCipher.nextIndex(secondColumn, cipherKey);
                    int firstCell = CharPairCipher.cellAt(firstRow, shiftedFirstColumn, cipherKey);
                    int secondCell = CharPairCipher.cellAt(secondRow, shiftedSecondColumn, cipherKey);
                    decoded[i] = alphabet[firstCell];
                    decoded[i + 1] = alphabet[secondCell];
                } else {
                    int firstCell = CharPairCipher.cellAt(firstRow, secondColumn, cipherKey);
                    int secondCell = CharPairCipher.cellAt(secondRow, firstColumn, cipherKey);
                    decoded[i] = alphabet[firstCell];
                    decoded[i + 1] = alphabet[secondCell];
                }
            }
        }
        return new String(decoded);
    }

    static {
        initTables();
    }
}
