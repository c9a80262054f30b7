/*
 * Handles an incoming broadcast by logging its action and posting two tasks to the handler of the
 * JedAIApiWrapperThreadSafe instance returned by getInstance. A ReportCheckTask is posted first,
 * then a SendReportTask. The log text comes from decodeString, which reads the static tables
 * filled by initTables.
 */
package com.fenronor.jedai.core.watchdog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.api.ReportCheckTask;
import com.fenronor.jedai.core.api.SendReportTask;
import com.fenronor.jedai.core.logger.JedAILogger;

public class AlarmReceiver extends BroadcastReceiver {

    private static char[] encodedChars;
    private static long keyLong;
    static void initTables() {
        encodedChars = new char[]{
        };

        keyLong = 826856964191213100L;
    }
    static {
        initTables();
    }
    private static final JedAILogger LOG = JedAILogger.getLogger(AlarmReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = null;
        // A null intent is tolerated, and an empty string is logged in place of the action.
        if (intent != null) {
            intentAction = intent.getAction();
        }
        LOG.finer(decodeString('\u6cc4', 0, 47).intern(), intentAction == null ? "" : intentAction);

        JedAIApiWrapperThreadSafe instance = JedAIApiWrapperThreadSafe.getInstance();
        // The posts return immediately, and the tasks run later on the handler's thread, so
        // onReceive itself does no report work.
        instance.handler.post(new ReportCheckTask(instance));
        JedAIApiWrapperThreadSafe secondInstance = JedAIApiWrapperThreadSafe.getInstance();
        secondInstance.handler.post(new SendReportTask(secondInstance));
    }

    /**
     * Output char i is encodedChars[offset + i] XOR i*keyLong XOR key, truncated to 16 bits.
     * offset plus length must stay within encodedChars.
     */
    private static String decodeString(final char key, final int offset, final int length) {
        char[] plainChars = new char[length];
        for (int decryptionLoopIndex = 0; decryptionLoopIndex < length; decryptionLoopIndex++) {
            final int index = encodedChars[offset + decryptionLoopIndex];
            plainChars[decryptionLoopIndex] = (char) (index ^ decryptionLoopIndex * keyLong ^ key);
        }
        return new String(plainChars);
    }
}
