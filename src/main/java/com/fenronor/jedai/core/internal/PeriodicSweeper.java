/*
 * Sweeps scheduled retry work on a timer and keeps the store of pending retry entries. The
 * constructor hands the instance to the timer scheduler, and each pulse asks the task scheduler to
 * run due tasks at most once per 60 seconds, logging how many ran. Through schedule and cancel,
 * entries are added to or removed from the cluster store by spec id or key. setQueryHandler passes
 * a handler on to the task scheduler.
 */
package com.fenronor.jedai.core.internal;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.timer.TimerListener;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PeriodicSweeper implements TimerListener, ResultListener {
    private static final JedAILogger LOGGER = JedAILogger.getLogger(PeriodicSweeper.class);

    private static char[] cipherTable;
    private static int cipherShift;
    private static boolean charsEncoded;
    private static boolean bytesEncoded;

    static {
        initCipherTable();
    }

    private final SystemTime systemTime;
    private final ClusterStore clusterStore;
    private final TaskScheduler taskScheduler;
    private final TimerScheduler timerScheduler;

    /**
     * Starts at 0 and is written only in pulse, so the first pulse sweeps once the clock reads at
     * least 60000 ms.
     */
    private long lastSweepTime;

    @Inject
    public PeriodicSweeper(SystemTime systemTime, ClusterStore clusterStore, TaskScheduler taskScheduler, TimerScheduler timerScheduler) {
        this.systemTime = systemTime;
        this.clusterStore = clusterStore;
        this.taskScheduler = taskScheduler;
        this.timerScheduler = timerScheduler;

        // Registers for pulses with 60000 ms, the same gap pulse enforces before sweeping.
        timerScheduler.schedule(this, 60 * 1000);
    }

    @Override
    public void pulse() {
        // Sweep at most once a minute
        if (systemTime.currentTimeMillis() - lastSweepTime < 60 * 1000) {
            return;
        }

        // The clock is read again here, so the stored time can be slightly later than the value
        // that passed the check.
        lastSweepTime = systemTime.currentTimeMillis();
        // The returned list's size and its entries joined into one string are both passed to the
        // log call.
        List<RetryEntry> tasksForExecution = taskScheduler.runDueTasks();
        LOGGER.fine(decode(null, null, 127, "").intern(), tasksForExecution.size(), TextUtils.join(decode(null, null, 127, "").intern(), tasksForExecution));
    }

    @Override
    public final void cancel(@NonNull String key) {
        clusterStore.remove(key);
    }

    @Override
    public final void schedule(RetryEntry task) {

        // An entry already stored under the same spec id decides the outcome: either it is
        // replaced or the new task is dropped.
        RetryEntry item = clusterStore.clusters.get(task.spec.id);
        if (item != null) {
            if (task.keepsSchedule()) {
                String taskId = task.spec.id;
                // The old entry is removed before the new one is added, and the replacement
                // inherits its timestamp so its timing carries over.
                this.clusterStore.remove(taskId);
                task.timestamp = item.timestamp;
                this.clusterStore.add(task);

                LOGGER.info(decode(null, null, 127, "").intern(), task.spec.id, task.spec.intervalMillis, task.spec.minDelayMillis, task.spec.maxDelayMillis);
            }
            return;
        }

        // Tasks for which shouldStore returns false are never stored or logged.
        if (task.shouldStore()) {
            if (task.isImmediate()) {
                // Immediate one-shot tasks get a zero initial delay, while immediate recurring
                // tasks get a zero timestamp in place of the current time.
                if (!task.isRecurring()) {
                    task.spec.initialDelayMillis = 0L;
                } else {
                    task.timestamp = 0L;
                }
            } else {
                task.timestamp = systemTime.currentTimeMillis();
            }

            this.clusterStore.add(task);

            LOGGER.info(decode(null, null, 127, "").intern(), task.spec.id, task.spec.intervalMillis, task.spec.minDelayMillis, task.spec.maxDelayMillis);
        }
    }


    @Override
    public final void setQueryHandler(QueryHandler queryHandler) {
        // The handler is stored on the task scheduler, not in this class.
        taskScheduler.queryHandler = queryHandler;
    }

    // Decodes an obfuscated string constant by reading its codes backwards through the cipher table
    private static String decode(int[] codes, String chars, int offset, String bytes) {
        try {
            byte[] byteCodes = bytes != null ? bytes.getBytes("") : null;
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            char[] table = cipherTable;
            int shift = cipherShift;
            if (bytesEncoded) {
                int length = byteCodes.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (table[byteCodes[length - 1 - i] + offset] - shift);
                }
                return new String(result);
            }
            if (charsEncoded) {
                int length = charCodes.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (table[charCodes[length - 1 - i] - offset] - shift);
                }
                return new String(result);
            }
            int length = codes.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (table[codes[length - 1 - i] - offset] - shift);
            }
            return new String(result);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Runs once from the static initializer and sets the table, shift and flags that decode reads.
     */
    static void initCipherTable() {
        cipherShift = 159;
        charsEncoded = true;
        bytesEncoded = true;
        cipherTable = new char[]{};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
