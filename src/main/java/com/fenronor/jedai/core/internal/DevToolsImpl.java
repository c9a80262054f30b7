package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fenronor.jedai.common.DevTools;
import com.fenronor.jedai.common.JedAILogLevel;
import com.fenronor.jedai.common.SimulatedVisitConfig;
import com.fenronor.jedai.core.storage.database.DatabaseHelper;

import javax.inject.Inject;

public final class DevToolsImpl implements DevTools {

    private final VisitSource visitSource;
    private final ReportQueue reportQueue;
    private final ClusterSource clusterSource;
    private final LocationEventLogger locationEventLogger;

    // Lookup table and settings used to decode the obfuscated strings
    private static char[] decryptTable = new char[]{};
    private static int decryptOffset = 295;
    private static boolean useFallbackDecode = true;
    private static boolean useDefaultDecode = true;

    @Inject
    public DevToolsImpl(VisitSource visitSource, ReportQueue reportQueue, ClusterSource clusterSource,
                           LocationEventLogger locationEventLogger) {
        this.visitSource = visitSource;
        this.reportQueue = reportQueue;
        this.clusterSource = clusterSource;
        this.locationEventLogger = locationEventLogger;
    }

    @Override
    public final void setLogLevel(JedAILogLevel level) {
        Log.i(decryptString(null, null, 127, "").intern(),
                decryptString(null, null, 127, "").intern() + level.name());
        if (KeyLockRegistry.instance == null) {
            KeyLockRegistry.instance = new KeyLockRegistry();
        }
        KeyLockRegistry.instance.lockFactory.logLevel = level;
    }

    @Override
    public final boolean simulateEvent(final SimulatedVisitConfig config) {
        return visitSource.onSimulateEvent(config);
    }

    @Override
    public final void clearVisitsTable() {
        SQLiteDatabase database = ((DatabaseHelper) reportQueue.databaseHelper).getDatabase();
        if (database == null) {
            ReportQueue.logger.warning(ReportQueue.decrypt('\0', 162, 32).intern());
            return;
        }
        try {
            database.beginTransaction();
            database.execSQL(ReportQueue.decrypt('\0', 457, 17).intern());
            database.execSQL(ReportQueue.decrypt('\0', 474, 23).intern());
            database.setTransactionSuccessful();
        } catch (Exception e) {
            ReportQueue.logger.error(e, ReportQueue.decrypt('\0', 497, 27).intern());
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void simulateCrash() {
        Log.i(decryptString(null, null, 127, "").intern(),
                decryptString(null, null, 127, "").intern());
        throw new RuntimeException(decryptString(null, null, 127, "").intern());
    }

    @Override
    public final void sendAllPeriodicReports() {
        clusterSource.sendAllReports();
    }

    @Override
    public final void setIntegrationMode(final boolean isOn) {
        IntegrationModeStore.getInstance().integrationMode = isOn;
    }

    @Override
    public final boolean getIntegrationMode() {
        return IntegrationModeStore.getInstance().isIntegrationMode();
    }

    @Override
    public final void setSensorsRecording(final boolean isOn) {
        if (isOn) {
            LocationEventLogger.LOGGER.fine(LocationEventLogger.decodeString('\ufee6', 0, 32).intern());
            locationEventLogger.fileWriter.enabled = true;
        } else {
            LocationEventLogger.LOGGER.fine(LocationEventLogger.decodeString('\u05fb', 32, 31).intern());
            locationEventLogger.fileWriter.enabled = false;
        }
    }

    @Override
    public final boolean isRecordingSensors() {
        return locationEventLogger.isEnabled();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(java.lang.Throwable t) throws T {
        throw (T) t;
    }

    // Decodes an obfuscated string by reading the input in reverse through the lookup table.
    private static String decryptString(
            int[] offsets,
            String arbitrary,
            int input,
            String encData
    ) {
        try {
            byte[] strBytes = null;
            if (encData != null) {
                strBytes = encData.getBytes("");
            }

            char[] charArr = null;
            if (arbitrary != null) {
                charArr = arbitrary.toCharArray();
            }

            char[] table = decryptTable;
            int base = decryptOffset;

            if (useDefaultDecode) {
                int length = strBytes.length;
                char[] output = new char[length];
                for (int i = 0; i < length; i++) {
                    output[i] = (char) (table[strBytes[length - 1 - i] + input] - base);
                }
                return new String(output);
            }

            if (useFallbackDecode) {
                int length = charArr.length;
                char[] output = new char[length];
                for (int i = 0; i < length; i++) {
                    output[i] = (char) (table[charArr[length - 1 - i] - input] - base);
                }
                return new String(output);
            }

            int length = offsets.length;
            char[] output = new char[length];
            for (int i = 0; i < length; i++) {
                output[i] = (char) (table[offsets[length - 1 - i] - input] - base);
            }
            return new String(output);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

}
