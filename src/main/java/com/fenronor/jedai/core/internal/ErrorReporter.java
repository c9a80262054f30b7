/*
 * Singleton that turns a throwable into a queued report and then asks the store to send pending
 * reports. reportError logs the throwable through the module logger and through Android Log under
 * a tag fixed at class load, then calls sendRequest. sendRequest builds a BaseRequest from the
 * injected context, ID creator and cluster data and queues it in the ReportStore. The constructor
 * also schedules pending requests. The static block sets up the tables that decrypt reads before
 * it builds the logger and the tag.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.util.Log;

import androidx.annotation.VisibleForTesting;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.ReportIDCreator;

import java.io.IOException;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ErrorReporter {
    public static final JedAILogger logger;
    public static final KeyLock tag;
    private final Context context;
    private final HomeOfficeClusterCalculator.ClusterData clusterData;
    private final ReportIDCreator reportIdCreator;
    private final ReportStore reportStore;
    private static int keyOffset;
    private static int keyStep;
    private static int keyBase;
    private static byte[] byteTable;
    private static short[] shortTable;
    private static int counter;
    private static int seed;

    static {
        counter = 0;
        seed = 1;
        // This must run first, because decrypt on the next lines reads the tables and key values
        // it sets.
        initStatics();
        logger = JedAILogger.getLogger(ErrorReporter.class);
        String tagName = decrypt((short) 0, -2, (byte) 0, 994862444, -2083789337).intern();
        // Creates the shared KeyLockRegistry if it does not exist yet, then takes the lock entry
        // for this tag name.
        if (KeyLockRegistry.instance == null) {
            KeyLockRegistry.instance = new KeyLockRegistry();
            int j = seed + 115;
            counter = j % 128;
        }
        tag = KeyLockRegistry.instance.lockFor(tagName);
        int j = seed + 85;
        counter = j % 128;
    }

    @Inject
    @VisibleForTesting
    public ErrorReporter(ReportStore reportStore, Context context, ReportIDCreator reportIdCreator, HomeOfficeClusterCalculator.ClusterData clusterData) {
        this.reportStore = reportStore;
        this.context = context;
        this.reportIdCreator = reportIdCreator;
        this.clusterData = clusterData;
        // Runs when the reporter is injected, so queued work is scheduled even before any error is
        // reported.
        reportStore.schedulePendingRequests();
    }

    public final void sendRequest(Throwable throwable, BaseRequest.Source source, boolean isError) {
        BaseRequest baseRequest = new BaseRequest(this.context, this.reportIdCreator, this.clusterData);
        baseRequest.throwable = throwable;
        baseRequest.source = source;
        baseRequest.isError = isError;
        // If queueing throws IOException, the trace is printed and this report is dropped; the
        // exception never reaches the caller.
        try {
            this.reportStore.queueReport(baseRequest, false);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        int j = counter + 23;
        seed = j % 128;
        if (j % 2 == 0) {
            ((ErrorReporter) null).superHashCode();
        }
    }

    public final void reportError(Throwable throwable, BaseRequest.Source source) {
        int j = seed + 83;
        counter = j % 128;
        logger.error(throwable, decrypt((short) 0, -2, (byte) 0, 994862381, -2083789339).intern(), source);
        // Writes the whole stack trace as one error-level message under tag.tag; formatting with
        // "%s" copies the string unchanged.
        Log.println(Log.ERROR, tag.tag, String.format(Locale.ENGLISH, "%s", Log.getStackTraceString(throwable)));
        sendRequest(throwable, source, true);
        // Scheduling right after queueing lets the new report go out without waiting for a later
        // trigger.
        this.reportStore.schedulePendingRequests();
        int k = seed + 101;
        counter = k % 128;
    }

    /**
     * Builds a string of length keyStep + lengthOffset. When that sum is -1, the length is read
     * from a table instead. For example, with keyStep 1 and the callers' lengthOffset of -2, the
     * sum is -1, so the table is used. The first char is firstChar + keyBase, and each later char
     * adds a table entry adjusted by delta and mask.
     */
    public static String decrypt(short delta, int lengthOffset, byte mask, int index, int firstChar) {
        StringBuilder sb = new StringBuilder();
        int length = lengthOffset + keyStep;
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            if (byteTable == null) {
                length = (short) (shortTable[index + keyOffset] + keyStep);
                int j = seed + 15;
                counter = j % 128;
            } else {
                length = (byte) (byteTable[index + keyOffset] + keyStep);
            }
        }
        // A length of zero or less skips the loop and returns an empty string.
        if (length > 0) {
            int j = counter + 97;
            seed = j % 128;
            int position;
            if (j % 2 == 0) {
                position = (index + length + 2) >>> keyOffset;
            } else {
                position = index + length - 2 + keyOffset;
            }
            int extra = 0;
            if (lengthFromTable) {
                extra = 1;
                int k = seed + 37;
                counter = k % 128;
            }
            position += extra;
            char c = (char) (firstChar + keyBase);
            sb.append(c);
            for (int i = 1; i < length; i++) {
                if (byteTable != null) {
                    int k = seed + 109;
                    counter = k % 128;
                    if (k % 2 != 0) {
                        c <<= (byte) (byteTable[position] >>> delta) ^ mask;
                        position += 89;
                    } else {
                        c += (byte) (byteTable[position--] + delta) ^ mask;
                    }
                } else {
                    c += (short) (shortTable[position--] + delta) ^ mask;
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Sets the values that decrypt adds to its arguments. keyOffset shifts a caller's index into
     * table range: for example, index 994862381 plus -994862381 gives 0. shortTable is left unset
     * here.
     */
    static void initStatics() {
        keyStep = 1;
        byteTable = new byte[]{};
        keyBase = 2083789411;
        keyOffset = -994862381;
    }

    /**
     * Returns the identity hash from Object, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
