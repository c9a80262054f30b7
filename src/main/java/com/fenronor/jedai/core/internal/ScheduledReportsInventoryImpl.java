/*
 * Maps a report id to a newly built IReportFactory, handing each kind of factory only the injected
 * dependencies it needs. get() first turns the id into a type index, then turns that index into a
 * factory. Ids are compared with strings produced by decrypt, which reads the static key that
 * initKey sets in the static block. An id that matches nothing is logged as a warning, and get()
 * returns null.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.schedule.JedAISchedule;
import com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.IScheduledReportsInventory;
import com.fenronor.jedai.core.reporter.ReportIDCreator;

import javax.inject.Inject;

public class ScheduledReportsInventoryImpl implements IScheduledReportsInventory {
    private static final JedAILogger LOGGER;
    /**
     * Read by every decrypt call; set only in initKey.
     */
    private static long decryptionKey;
    private final Context context;
    private final ReportScheduler reportScheduler;
    private final SystemTime systemTime;
    private final ReportIDCreator reportIdCreator;
    private final HomeOfficeClusterCalculator clusterDataHolder;
    private final ClusterData clusterData;
    private final ConfigProvider reportFileStore;
    private final SessionUploader sessionUploader;
    private final ClusteringAlgorithmImpl clusteringAlgorithm;
    private final StatsReporter statsReporter;
    private final StatsStore statsStore;
    private final JedAISchedule schedule;
    private final GlobalPrivacyChecker fileStore;

    static {
        // The key is set before the logger is created, so it is in place before any decrypt call.
        initKey();
        LOGGER = JedAILogger.getLogger(ScheduledReportsInventoryImpl.class);
    }

    @Inject
    public ScheduledReportsInventoryImpl(Context context, ReportScheduler reportScheduler,
                                         SystemTime systemTime, ReportIDCreator reportIdCreator,
                                         HomeOfficeClusterCalculator clusterDataHolder,
                                         ClusterData clusterData,
                                         ConfigProvider reportFileStore, SessionUploader sessionUploader,
                                         ClusteringAlgorithmImpl clusteringAlgorithm,
                                         StatsReporter statsReporter,
                                         StatsStore statsStore,
                                         JedAISchedule schedule,
                                         GlobalPrivacyChecker fileStore) {
        this.context = context;
        this.reportScheduler = reportScheduler;
        this.systemTime = systemTime;
        this.reportIdCreator = reportIdCreator;
        this.clusterDataHolder = clusterDataHolder;
        this.clusterData = clusterData;
        this.reportFileStore = reportFileStore;
        this.sessionUploader = sessionUploader;
        this.clusteringAlgorithm = clusteringAlgorithm;
        this.statsReporter = statsReporter;
        this.statsStore = statsStore;
        this.schedule = schedule;
        this.fileStore = fileStore;
    }

    @Override
    public IReportFactory get(@NonNull String id) {
        // Each requested id is logged at the finest level before the lookup.
        LOGGER.finest(decrypt("").intern(), id);
        // Report ids are obfuscated, so they are matched by hash code and then by value.
        int type = -1;
        switch (id.hashCode()) {
            // A matching hash is only a first check; an id with the same hash but different text
            // keeps type -1.
            case -1127608594:
                if (id.equals(decrypt("").intern())) {
                    type = 6;
                }
                break;
            case -485308925:
                if (id.equals(decrypt("").intern())) {
                    type = 1;
                }
                break;
            case 79141744:
                if (id.equals(decrypt("").intern())) {
                    type = 0;
                }
                break;
            case 104278444:
                if (id.equals(decrypt("").intern())) {
                    type = 4;
                }
                break;
            case 480512959:
                if (id.equals(decrypt("").intern())) {
                    type = 5;
                }
                break;
            case 1258569753:
                if (id.equals(decrypt("").intern())) {
                    type = 3;
                }
                break;
            case 2103887743:
                if (id.equals(decrypt("").intern())) {
                    type = 2;
                }
                break;
            default:
                break;
        }
        // A new factory instance is built on every call; nothing is cached here. Every factory
        // gets reportFileStore.
        switch (type) {
            case 0:
                // This is the only factory that gets the scheduler, the system time and the
                // clustering algorithm.
                return new LocalConfigReportFactory(context, reportScheduler, systemTime, reportIdCreator, clusterDataHolder, clusterData, reportFileStore, clusteringAlgorithm);
            case 1:
                // Types 1, 2 and 3 take the same two dependencies and differ only in the class
                // built.
                return new HistoricalReportFactory(reportFileStore, sessionUploader);
            case 2:
                return new ReportFactoryImpl(reportFileStore, sessionUploader);
            case 3:
                return new StreamReportFactory(reportFileStore, sessionUploader);
            case 4:
                return new StatsReportFactory(context, clusterData, reportIdCreator, statsReporter, reportFileStore, statsStore);
            case 5:
                return new ScheduleReportFactory(context, clusterData, reportIdCreator, schedule, reportFileStore, fileStore);
            case 6:
                return new ClusterHistoryReportFactory(clusterData, reportFileStore, reportIdCreator, clusterDataHolder, context);
            default:
                // Callers must handle the null return for unknown ids.
                LOGGER.warning(decrypt("").intern(), id);
                return null;
        }
    }

    // Decodes an obfuscated string constant; the first four chars are the key.
    private static String decrypt(String encoded) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // CharArrayCodec.decode does the first pass; the loop below then removes a second layer
        // from every char from index 4 onward.
        char[] decoded = CharArrayCodec.decode(decryptionKey, chars);
        for (int i = 4; i < decoded.length; i++) {
            // Chars 0 to 3 act as a repeating key. Example: i=4 XORs with decoded[0] and 0*key
            // (0); i=5 XORs with decoded[1] and the key itself, cut to 16 bits.
            decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * decryptionKey);
        }
        // The four key chars are dropped from the result.
        return new String(decoded, 4, decoded.length - 4);
    }

    /**
     * Package-private so the key can be set again outside the static block.
     */
    static void initKey() {
        decryptionKey = 7885996782464425657L;
    }
}
