/*
 * Keeps the retry entries held in clusterStore.clusters moving. The constructor re-queues entries
 * left pending, and runDueTasks selects due entries through dueEntries, which uses inWindow for
 * ready entries and withinDeadline for the others; both fall back to conditionsMet inside a grace
 * period. A started entry is flagged pending, marked in the store and run as an ExecuteRunnable on
 * the executor, which posts a DispatchRunnable that clears the flag and then completes, unmarks or
 * re-enqueues the entry. queryHandler must be set before runDueTasks starts anything.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Schedules retries for the entries held by the cluster store and decides
 * which of them are due to run.
 */
public class TaskScheduler {
    /**
     * Shared with DispatchRunnable, which marks, enqueues and completes entries through it.
     */
    final ClusterStore clusterStore;
    /**
     * Holds the conditions that conditionsMet builds on first use and reuses afterwards.
     */
    private HomeOfficeConditions homeOfficeConditions;
    /**
     * Runs each ExecuteRunnable created by runDueTasks.
     */
    Executor executor;
    /**
     * Receives the DispatchRunnable that each ExecuteRunnable posts.
     */
    final MainThreadPoster runnableExecutor;
    static final com.fenronor.jedai.core.logger.JedAILogger logger = com.fenronor.jedai.core.logger.JedAILogger.getLogger(TaskScheduler.class);
    static int counter = 0;
    static int phase = 1;
    /**
     * Source of the single current time that runDueTasks compares every entry against.
     */
    com.fenronor.jedai.core.common.SystemTime time;
    /**
     * Not set by the constructor; while it is null, runDueTasks gets no selector and starts
     * nothing.
     */
    QueryHandler queryHandler;

    static {
        // Sets the key fields that decrypt reads, before the rest of static initialization runs.
        initKeys();
        int i = counter + 29;
        phase = i % 128;
        switch (i % 2 == 0 ? 0 : 1) {
            case 1:
                break;
            default:
                ((TaskScheduler) null).hashCode();
        }
    }

    @Inject
    public TaskScheduler(com.fenronor.jedai.core.common.SystemTime time, ClusterStore clusterStore, HomeOfficeConditions homeOfficeConditions, Executor executor, MainThreadPoster runnableExecutor) {
        this.time = time;
        this.clusterStore = clusterStore;
        this.homeOfficeConditions = homeOfficeConditions;
        this.executor = executor;
        this.runnableExecutor = runnableExecutor;
        // Runs last so every field is assigned before restore reads clusterStore.
        restore();
    }

    // Re-queues entries that were left missing, e.g. after a restart.
    private void restore() {
        Iterator it = this.clusterStore.clusters.values().iterator();
        while (true) {
            switch (it.hasNext() ? 0 : 1) {
                case 1:
                    return;
                default:
                    int i3 = phase + 5;
                    counter = i3 % 128;
                    if (i3 % 2 != 0) {
                    }
                    RetryEntry entry = (RetryEntry) it.next();
                    // Only entries still flagged pending are touched; every other entry is skipped
                    // by the continue.
                    switch (entry.isPending() ? 1 : 0) {
                        case 0:
                            continue;
                        default:
                            break;
                    }
                    int i4 = counter + 115;
                    phase = i4 % 128;
                    if ((i4 % 2 != 0 ? '^' : 4) != 4) {
                        // Clearing pending lets runDueTasks pick the entry again, and a not-ready
                        // entry is counted as failed before it goes back into the store with its
                        // delay.
                        entry.pending = false;
                        if (!entry.isReady()) {
                            entry.markFailed();
                        }
                    } else {
                        entry.pending = false;
                        if (!entry.isReady()) {
                            entry.markFailed();
                        }
                    }
                    this.clusterStore.enqueue(entry, entry.getDelay());
                    break;
            }
        }
    }

    // Hands each due entry that is not already running to its mode selector; returns those handed on.
    @NonNull
    final List<RetryEntry> runDueTasks() {
        // Read once, so every entry in this pass is judged against the same instant and ready ones
        // get the same new timestamp.
        long now = time.currentTimeMillis();
        List<RetryEntry> started = new ArrayList<>();
        for (RetryEntry entry : dueEntries(now)) {
            // A selector is looked up for every due entry, even one that the pending check then
            // skips.
            ModeSelector selector = queryHandler == null ? null : queryHandler.createSelector(entry.spec.id);
            if (entry.isPending() || selector == null) {
                continue;
            }
            // Set before the runnable is queued, so a second call cannot start the same entry
            // again until DispatchRunnable clears the flag.
            entry.pending = true;
            if (entry.isReady()) {
                // For ready entries this restarts the point from which inWindow measures elapsed
                // time.
                entry.timestamp = now;
            }
            // Paired with mark(entry, false), which DispatchRunnable calls when the entry turns
            // out ready.
            clusterStore.mark(entry, true);
            executor.execute(new ExecuteRunnable(this, selector, entry));
            started.add(entry);
        }
        return started;
    }

    /**
     * Returns the entries due at the given timestamp, in the store's iteration order; an empty
     * store gives an empty list.
     */
    @NonNull
    final List<RetryEntry> dueEntries(long timestamp) {
        List<RetryEntry> entries = new ArrayList<>();
        Iterator it = this.clusterStore.clusters.values().iterator();
        int i2 = phase + 81;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
        }
        while (it.hasNext()) {
            int i4 = counter + 45;
            phase = i4 % 128;
            if (i4 % 2 == 0) {
            }
            RetryEntry retryEntry = (RetryEntry) it.next();
            // Ready entries are tested by inWindow and the others by withinDeadline, so an entry
            // is added at most once as long as isReady gives the same answer in both checks.
            switch (retryEntry.isReady() ? 66 : 50) {
                case 50:
                    break;
                default:
                    switch (inWindow(timestamp, retryEntry) ? '\\' : '*') {
                        case '*':
                            break;
                        default:
                            entries.add(retryEntry);
                            break;
                    }
            }
            if (!retryEntry.isReady()) {
                int i6 = phase + 119;
                counter = i6 % 128;
                if (i6 % 2 != 0) {
                }
                switch (withinDeadline(timestamp, retryEntry) ? '\"' : 'b') {
                    case '\"':
                        entries.add(retryEntry);
                        break;
                    default:
                        break;
                }
            }
            int i7 = counter + 29;
            phase = i7 % 128;
            if (i7 % 2 == 0) {
            }
        }
        return entries;
    }

    /**
     * Measures elapsed time from entry.timestamp. Up to the window the entry is not due, beyond
     * window plus grace it is due, and in between conditionsMet decides. For example, window 60000
     * and grace 30000 give false at 49000 elapsed, defer to conditionsMet at 79000 and give true
     * at 99000.
     */
    private boolean inWindow(long timestamp, RetryEntry entry) {
        int i2 = counter + 5;
        phase = i2 % 128;
        notDue: {
            long elapsed;
            if (i2 % 2 == 0) {
                switch ((elapsed = timestamp - entry.timestamp) <= RetryEntry.Schedule.getWindow(entry.schedule) ? 1 : 0) {
                    case 1:
                        break notDue;
                    default:
                        break;
                }
            } else {
                switch ((elapsed = timestamp - entry.timestamp) <= RetryEntry.Schedule.getWindow(entry.schedule) ? 1 : 0) {
                    case 1:
                        break notDue;
                    default:
                        break;
                }
            }
            // Past the grace period the entry is due regardless of its conditions.
            switch (elapsed > RetryEntry.Schedule.getWindow(entry.schedule) + RetryEntry.Schedule.getGrace(entry.schedule) ? '0' : '\'') {
                case '\'':
                    boolean met = conditionsMet(RetryEntry.Schedule.getConditions(entry.schedule));
                    int i3 = phase + 9;
                    counter = i3 % 128;
                    if (i3 % 2 != 0) {
                    }
                    return met;
                default:
                    return true;
            }
        }
        // Reached only when elapsed time is at most the window.
        int i4 = phase + 89;
        counter = i4 % 128;
        if (i4 % 2 != 0) {
            int length = ((Object[]) null).length;
            return false;
        }
        return false;
    }

    /**
     * Compares the absolute timestamp with the schedule's deadline. At or before the deadline it
     * gives false, after deadline plus grace it gives true, and in between conditionsMet decides.
     * For example, deadline 5000 and grace 1000 give false at 4000, defer to conditionsMet at 5500
     * and give true at 7000.
     */
    private boolean withinDeadline(long timestamp, RetryEntry entry) {
        long deadline = RetryEntry.Schedule.getDeadline(entry.schedule);
        switch (timestamp <= deadline ? 78 : 'O') {
            case 78:
                int i2 = phase + 75;
                counter = i2 % 128;
                if (i2 % 2 != 0) {
                    return false;
                }
                return false;
            default:
                switch (timestamp > deadline + RetryEntry.Schedule.getGrace(entry.schedule) ? '\'' : '<') {
                    case '\'':
                        int i3 = counter + 83;
                        phase = i3 % 128;
                        return true;
                    default:
                        return conditionsMet(RetryEntry.Schedule.getConditions(entry.schedule));
                }
        }
    }

    // Builds a condition for every flag set in the mask; unknown flags are rejected.
    private boolean conditionsMet(long conditions) {
        // A zero mask needs no conditions and returns before homeOfficeConditions is touched.
        if (conditions == 0) {
            int i2 = phase + 51;
            counter = i2 % 128;
            switch (i2 % 2 == 0 ? '\"' : '\b') {
                case '\b':
                    return true;
                default:
                    return true;
            }
        }
        HomeOfficeConditions homeOffice = this.homeOfficeConditions;
        List<ClusterCondition> conditionImpls = new ArrayList<>();
        // Collects the input bits that appear in ClusterCondition.ids, so the result can be
        // compared with the input afterwards.
        long mask = 0;
        for (long c : ClusterCondition.ids) {
            switch ((conditions & c) != 0 ? '&' : 'Y') {
                case 'Y':
                    break;
                default:
                    mask |= c;
                    // Only ids 1 and 2 add a condition; any other listed id only counts toward
                    // mask.
                    switch (c == 1 ? 1 : 0) {
                        case 0:
                            break;
                        default:
                            // Built on first use and cached on homeOfficeConditions, so later
                            // calls reuse the same instance; the secondary condition below follows
                            // the same rule.
                            if (homeOffice.primaryCondition == null) {
                                homeOffice.primaryCondition = new ContextClusterCondition(homeOffice.context, homeOffice.clusterData);
                            }
                            conditionImpls.add(homeOffice.primaryCondition);
                            break;
                    }
                    if (c == 2) {
                        if (homeOffice.secondaryCondition == null) {
                            homeOffice.secondaryCondition = new ClusterConditionImpl(homeOffice.context, homeOffice.clusterData);
                            int i3 = counter + 47;
                            phase = i3 % 128;
                            if (i3 % 2 == 0) {
                            }
                        }
                        conditionImpls.add(homeOffice.secondaryCondition);
                        break;
                    } else {
                        break;
                    }
            }
        }
        // Throws when the input has a bit that is not in ClusterCondition.ids. For example, if ids
        // held only 1 and 2, an input of 5 would leave mask at 1 and throw.
        if (mask != conditions) {
            throw new IllegalStateException(HomeOfficeConditions.decode("").intern());
        }
        // Every collected condition must match; the first one that does not ends the check with
        // false, and an empty list gives true.
        Iterator it = conditionImpls.iterator();
        while (true) {
            switch (it.hasNext() ? 8 : '\'') {
                case '\'':
                    return true;
                default:
                    if (!((ClusterCondition) it.next()).matches()) {
                        int i6 = phase + 11;
                        counter = i6 % 128;
                        if (i6 % 2 != 0) {
                            return false;
                        }
                        return false;
                    }
            }
        }
    }

    /**
     * Assigned by initKeys during static initialization and combined with every decoded character
     * in decrypt.
     */
    private static long keyLong;
    private static int keyInt;
    private static char keyChar;

    /** Decodes an obfuscated string constant. */
    static String decrypt(char c, String str, int a, String cipher, String key) {
        int len;
        char[] textHex = null;
        if (key != null) {
            int keyStep = phase + 61;
            counter = keyStep % 128;
            textHex = key.toCharArray();
            if (keyStep % 2 != 0) {
                int trap = 7 / 0;
            }
        }
        char[] chars = null;
        if (cipher != null) {
            int cipherStep = counter + 103;
            phase = cipherStep % 128;
            chars = cipher.toCharArray();
            if (cipherStep % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
        char[] keyHex = str != null ? str.toCharArray() : null;
        char[] iv = textHex;
        char[] ivHex = keyHex;
        char[] ivTmp = iv;
        char xor = c;
        char[] tmp = ivHex.clone();
        char[] keyExpanded = ivTmp.clone();
        tmp[0] = (char) (tmp[0] ^ xor);
        keyExpanded[2] = (char) (keyExpanded[2] + a);
        // The output has exactly as many characters as cipher, and the clones above leave the
        // arrays taken from str and key unchanged.
        char[] result = new char[(len = chars.length)];
        int i2 = 0;
        int step = phase + 63;
        counter = step % 128;
        while (i2 < len) {
            int i3 = counter + 73;
            phase = i3 % 128;
            if ((i3 % 2 == 0 ? 'C' : 'X') != 'C') {
                KeyStream.advance(tmp, keyExpanded, i2);
                char key0 = tmp[(i2 + 3) % 4];
                char cipherChar = chars[i2];
                char result0 = (char) (cipherChar ^ key0);
                result0 = (char) (result0 ^ keyLong);
                result0 = (char) (result0 ^ keyInt);
                result[i2] = (char) (result0 ^ keyChar);
                i2++;
            } else {
                KeyStream.advance(tmp, keyExpanded, i2);
                int keyIndex = (i2 >> 5) * 5;
                char key0 = tmp[keyIndex];
                char cipherChar = chars[i2];
                long result0 = (cipherChar & key0) / keyLong & keyInt;
                result0 -= keyChar;
                result[i2] = (char) (int) result0;
                i2 = i2 + 125;
            }
        }
        return new String(result);
    }

    /**
     * Assigns the three key fields decrypt reads; calling it again resets them to the same values.
     */
    static void initKeys() {
        keyInt = 0;
        keyChar = 0;
        keyLong = 8845959931906428705L;
    }
}
