/*
 * Keeps a set of report inventories and a registry of report names stored as preference keys,
 * turns matching reports into network requests, and sends them. generateReports asks every
 * inventory for a factory for every registered name and inserts each generated report's request
 * into the request store. transmitPending starts a call for every stored request, waits for each
 * result, and deletes only the requests that got a response. Scheduling goes through the result
 * listener as retry entries: a recurring reporting job and a pending-send job. One static sink
 * lock, shared by all instances, records every send outcome.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Schedules, generates and transmits the reports registered in the report inventories.
 */
@Singleton
public class ClusterSourceImpl implements ReportStore {
    private static final JedAILogger LOG = JedAILogger.getLogger(ClusterSourceImpl.class);
    private static final String SINK_CONTEXT = VisitReporter.class.getSimpleName();
    /**
     * Shared by every instance and looked up once at class load; transmitPending writes one line
     * per request outcome to it.
     */
    private final static KeyLock sink;
    private com.fenronor.jedai.core.common.SystemTime systemTime;

    private ReportCanceller reportCanceller;


    private PreferenceReader preferenceReader;
    /**
     * A HashSet, so adding the same inventory twice keeps one entry, and iteration order is
     * unspecified.
     */
    private Set<com.fenronor.jedai.core.reporter.IScheduledReportsInventory> inventories = new HashSet<>();
    private RequestStore requestStore;
    private com.fenronor.jedai.core.network.INetworkFactory networkFactory;

    private final ResultListener resultListener;

    static {
        // the registry is created lazily on first use
        if (KeyLockRegistry.instance == null) {
            KeyLockRegistry.instance = new KeyLockRegistry();
        }
        // The lock is keyed by VisitReporter's simple name, not by this class.
        sink = KeyLockRegistry.instance.lockFor(SINK_CONTEXT);
    }

    /**
     * Only stores the collaborators; inventories start empty, so generateReports produces nothing
     * until addInventory is called.
     */
    @Inject
    public ClusterSourceImpl(com.fenronor.jedai.core.network.INetworkFactory networkFactory,
                             PreferenceReader preferenceReader, ResultListener resultListener, ReportCanceller reportCanceller, com.fenronor.jedai.core.common.SystemTime systemTime, RequestStore requestStore) {
        this.networkFactory = networkFactory;
        this.preferenceReader = preferenceReader;
        this.resultListener = resultListener;
        this.reportCanceller = reportCanceller;
        this.systemTime = systemTime;
        this.requestStore = requestStore;
    }

    @Override
    public final void scheduleReporting(boolean reportMetrics) {
        // With true, the existing job under this tag is cancelled before rescheduling; with false,
        // schedule is called without a cancel.
        if (reportMetrics) resultListener.cancel(decryptString('\0', 0, 13).intern());
        RetryEntry.Builder builder = new RetryEntry.Builder(decryptString('\0', 0, 13).intern());
        // 86400000 ms is 24 hours between runs; a failed run is retried up to 3 times, 3600000 ms
        // (1 hour) apart.
        builder.intervalMillis = 86400000L;
        builder.requiresNetwork = true;
        builder.requiresCharging = false;
        builder.persisted = true;
        builder.maxRetries = 3L;
        builder.retryDelayMillis = 3600000L;
        ClusterSourceImpl.this.resultListener.schedule(builder.build());
    }

    @Override
    public final void addInventory(@NonNull com.fenronor.jedai.core.reporter.IScheduledReportsInventory inventory) {
        inventories.add(inventory);
        // Each added inventory reschedules the daily job without cancelling the existing one
        // first.
        scheduleReporting(false);
    }

    @Override
    public final void clearInventories() {
        // Registered names and scheduled jobs are left as they are, so later generateReports runs
        // simply find no factories.
        inventories.clear();
    }


    @Override
    public final void registerReport(@NonNull String name) {
        // A name already present keeps its stored boolean; only a new name gets
        // PreferenceReader.enabled and a log line. apply() updates memory at once and writes to
        // disk asynchronously.
        if (!preferenceReader.containsKey(name)) {
            if (!preferenceReader.containsKey(name))
                preferenceReader.preferences.edit().putBoolean(name, PreferenceReader.enabled).apply();
            LOG.finest(decryptString('\0', 13, 27).intern(), name);
        }
    }
    @Override
    public final void unregisterReport(@NonNull String name) {
        // The boolean from removeIfPresent gates the log, so only names that were actually present
        // are logged.
        if (preferenceReader.removeIfPresent(name))
            LOG.finest(decryptString('\0', 40, 29).intern(), name);
    }


    @Override
    public final void unregisterAll() {
        // Every preference key is passed on, not only names added by registerReport.
        for (String name : preferenceReader.preferences.getAll().keySet()) {
            unregisterReport(name);
        }
    }

    @Override
    public final void generateReports() {
        // Each preference key is tried against each inventory, so 2 inventories and 3 names make 6
        // lookups, and a name known to both inventories yields two requests.
        Set<String> allRegisters = preferenceReader.preferences.getAll().keySet();//all strings should be names of reports
        for (com.fenronor.jedai.core.reporter.IScheduledReportsInventory inventory : inventories) {
            for (String registeredName : allRegisters) {
                com.fenronor.jedai.core.reporter.IReportFactory factory = inventory.get(registeredName);
                if (factory != null) {
                    com.fenronor.jedai.core.reporter.Report report = null;
                    try {
                        report = factory.generate();
                    } catch (IOException e) {
                        LOG.error(e, decryptString('\0', 69, 29).intern(), factory.getId());
                    }
                    if (report != null) {
                        // One specific registered name also resets the report canceller and saves
                        // the current time before its request is stored.
                        if (registeredName.equals(decryptString('\0', 98, 22).intern())) {
                            ClusterSourceImpl.this.reportCanceller.reset();
                            ClusterSourceImpl.this.reportCanceller.saveTimestamp(
                                    decryptString('\ud72e', 120, 19).intern(),
                                    ClusterSourceImpl.this.systemTime.currentTimeMillis());
                        }
                        // The request is only stored here; it leaves the device when
                        // transmitPending runs.
                        com.fenronor.jedai.core.network.BaseRequest request = report.createRequest();
                        requestStore.insert(request);
                    }
                }
            }
        }
   }

    @Override
    public final void sendReport(com.fenronor.jedai.core.reporter.IReportFactory reportFactory) throws IOException {
        // Same as queueReport with save set, so the pending-send job is also scheduled.
        queueReport(reportFactory, true);
    }

    @Override
    public final void queueReport(com.fenronor.jedai.core.reporter.IReportFactory reportFactory, boolean save) throws IOException {
        // A null factory or null report does nothing, but an IOException from generate reaches the
        // caller, unlike in generateReports.
        if (null == reportFactory) return;

        com.fenronor.jedai.core.reporter.Report report;
        if (null != (report = reportFactory.generate())) {
            com.fenronor.jedai.core.network.BaseRequest request = report.createRequest();

            requestStore.insert(request);

            // With save false the request waits in the store until some other call sends it.
            if (save) schedulePendingRequests();
        }
    }

    @Override
    public final boolean transmitPending() {
        Collection<com.fenronor.jedai.core.network.BaseRequest> requests = requestStore.getRequests();
        // Every request is submitted before any result is awaited, and each future maps back to
        // its request for logging.
        Map<Future<com.fenronor.jedai.core.network.Response>, com.fenronor.jedai.core.network.BaseRequest> futureRequestMap = new HashMap<>();

        // A null collection returns false, the same result as when requests remain.
        if (null == requests) return false;
        for (com.fenronor.jedai.core.network.BaseRequest request : requests) {
            LOG.finest(decryptString('\ufa77', 139, 25).intern(), request);
            futureRequestMap.put(networkFactory.createCall(request).execute(), request);
        }
        for (Map.Entry<Future<com.fenronor.jedai.core.network.Response>, com.fenronor.jedai.core.network.BaseRequest> futureRequestEntry : futureRequestMap.entrySet()) {
            com.fenronor.jedai.core.network.BaseRequest sampleRequest = futureRequestEntry.getValue();
            String logMsg;
            try {
                // get blocks until this call finishes; the store entry is removed by the key the
                // response carries, then the request is told it was sent.
                com.fenronor.jedai.core.network.Response response = futureRequestEntry.getKey().get();
                requestStore.delete(response.requestKey);
                sampleRequest.onSent();
                logMsg = String.format(Locale.ENGLISH, decryptString('\ud6ee', 164, 50).intern(),
                        sampleRequest.toString(), response.getResponseCode());
                LOG.finest(logMsg);
                sink.write(logMsg);
            } catch (InterruptedException e) {
                logMsg = String.format(Locale.ENGLISH, decryptString('\0', 214, 49).intern(),
                        sampleRequest.toString(), e.getMessage());
                LOG.finest(logMsg);
                sink.write(logMsg);
            } catch (ExecutionException e) {
                logMsg = String.format(Locale.ENGLISH, decryptString('\0', 263, 47).intern(),
                        sampleRequest.toString(), e.getMessage());
                LOG.finest(logMsg);
                sink.write(logMsg);
            }
        }
        // The store is read again after all results; a null collection is logged as -1 and counts
        // as empty.
        Collection<com.fenronor.jedai.core.network.BaseRequest> remainingRequests = requestStore.getRequests();
        LOG.fine(decryptString('\0', 310, 42).intern(), null != remainingRequests ? remainingRequests.size() : -1);
        //return true if no request is left in the store
        return null == remainingRequests || remainingRequests.size() <= 0;
    }

    @Override
    public final void schedulePendingRequests() {
        // Unlike the daily job, this entry sets replaceCurrent and no interval or retry limit.
        RetryEntry.Builder pendingBldr = new RetryEntry.Builder(decryptString('\u77ee', 352, 10).intern());
        pendingBldr.persisted = true;
        pendingBldr.requiresCharging = false;
        pendingBldr.requiresNetwork = true;
        pendingBldr.replaceCurrent = true;
        resultListener.schedule(pendingBldr.build());
    }

    @Override
    public final void generateAndTransmit() {
        // Generating first lets the requests just stored go out in the same pass.
        generateReports();
        transmitPending();
    }

    private static char[] encryptedChars = null;
    private static long key = 0;

    /**
     * Each output char is encryptedChars[position + i] XOR (i * key) XOR input, cut to 16 bits, so
     * position and length pick a slice; at i = 0 the key term is 0, leaving only the XOR with
     * input.
     */
    private static String decryptString(char input, int position, int length) {
        char[] buff = new char[length];
        for (int i = 0; i < length; i++) {
            buff[i] = (char) (encryptedChars[position + i] ^ i * key ^ input);
        }
        return new String(buff);
    }

    /**
     * Runs from the second static block, after the first has already obtained the sink, so the
     * lock lookup does not depend on these values.
     */
    static void initEncryption() {
        encryptedChars = new char[]{};
        key = 908601342612726273L;
    }

    static {
        initEncryption();
    }
}
