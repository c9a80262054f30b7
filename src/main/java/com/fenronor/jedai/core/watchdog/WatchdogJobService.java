/*
 * A JobScheduler job that, when started, logs a message and posts a ReportCheckTask and then a
 * SendReportTask to the handler of the JedAIApiWrapperThreadSafe instance from getInstance. It
 * hands the work off rather than doing it, so it reports itself as finished at once and has
 * nothing to cancel when stopped. The log text comes from decodeString, which uses the static
 * keyLong set by initKey.
 */
package com.fenronor.jedai.core.watchdog;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.api.ReportCheckTask;
import com.fenronor.jedai.core.api.SendReportTask;
import com.fenronor.jedai.core.internal.CharPermutation;
import com.fenronor.jedai.core.logger.JedAILogger;

/**
 * Job that posts the watchdog tasks to the {@link JedAIApiWrapperThreadSafe} handler.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class WatchdogJobService extends JobService {

    private static long keyLong;
    static void initKey() {
        keyLong = -2333321084936096438L;
    }
    static {
        initKey();
    }
    private static final JedAILogger LOG = JedAILogger.getLogger(WatchdogJobService.class);

    @Override
    public boolean onStartJob(JobParameters params) {
        LOG.finer(decodeString("").intern());

        JedAIApiWrapperThreadSafe instance = JedAIApiWrapperThreadSafe.getInstance();
        instance.handler.post(new ReportCheckTask(instance));

        JedAIApiWrapperThreadSafe secondInstance = JedAIApiWrapperThreadSafe.getInstance();
        secondInstance.handler.post(new SendReportTask(secondInstance));
        // False tells JobScheduler that the job is already done, so the system does not wait for
        // jobFinished, and the posted tasks run outside the job's lifetime.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False asks the system not to reschedule the job if it is stopped early.
        return false;
    }

    private static String decodeString(final String encoded) {
        char[] chars = null;
        if (encoded != null) {
            chars = encoded.toCharArray();
        }
        // After CharPermutation.permute, the first four chars act as a key for the rest. Char i,
        // for i of 4 or more, is XORed with char i % 4 and with (i - 4) * keyLong.
        chars = CharPermutation.permute(keyLong, chars);
        int shiftCount = 4;
        for (int decryptionLoopIndex = shiftCount; decryptionLoopIndex < chars.length; decryptionLoopIndex++) {
            chars[decryptionLoopIndex] = (char) (chars[decryptionLoopIndex] ^ chars[decryptionLoopIndex % shiftCount] ^ (decryptionLoopIndex - shiftCount) * keyLong);
        }
        // The four key chars are dropped, so a 10-char input yields 6 chars.
        return new String(chars, shiftCount, chars.length - shiftCount);
    }
}
