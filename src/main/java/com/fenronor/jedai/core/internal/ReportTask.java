package com.fenronor.jedai.core.internal;

import android.os.Handler;

import com.fenronor.jedai.core.common.SystemTime;

import javax.inject.Named;

public final class ReportTask extends BaseReportTask {

    private final SystemTime time;
    private final LogFileWriter fileWriter;

    public ReportTask(@Named("main") Handler handler,
                      ReportCanceller reportCanceller,
                      long frequencySeconds,
                      LogFileWriter fileWriter,
                      SystemTime time) {
        super(handler, reportCanceller, frequencySeconds);
        this.fileWriter = fileWriter;
        this.time = time;
    }

    @Override
    public void notifyListeners() {
        if (fileWriter.isEnabled()) {
            String stats = new StringBuilder().append(decryptString("").intern()).append(time.currentTimeMillis()).append('\t').append(intervalMillis).toString();
            fileWriter.writeLog(stats);
        }

        super.notifyListeners();
    }

    private static long KEY;

    // The first four decoded characters seed the rest and are not part of the result
    private static String decryptString(String input) {
        char[] inputChars = ((input == null) ? null : input.toCharArray());
        char[] outputChars = CharPermutation.permute(KEY, inputChars);
        for (int i = 4; i < outputChars.length; i++) {
            outputChars[i] = (char) (outputChars[i]
                    ^ outputChars[i % 4]
                    ^ ((i - 4) * KEY));
        }

        return new String(outputChars, 4, outputChars.length - 4);
    }

    static {
        KEY = -1790215988334219647L;
    }
}
