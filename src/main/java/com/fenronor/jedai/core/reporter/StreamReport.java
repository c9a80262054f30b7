package com.fenronor.jedai.core.reporter;

import android.content.Context;

import com.fenronor.jedai.core.internal.CompressedReport;
import com.fenronor.jedai.core.internal.FileBackedRequest;
import com.fenronor.jedai.core.internal.TeaCipher;
import com.fenronor.jedai.core.network.BaseRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StreamReport extends CompressedReport {

    // The path where the data of the report Is stored
    private final String mFilePath;
    private static int counter = 1;
    private static int sequence = 0;

    /**
     * Create a stream report in the given file path using url.
     *
     * @param url the url that are used for the report.
     * @param filePath the file path where the report is stored
     * @param shouldCompress whether we need to compress the report.
     */
    public StreamReport(String url, String filePath, boolean shouldCompress) {
        super(url, shouldCompress);
        this.mFilePath = filePath;
    }

    /**
     * Create a stream report in the given file path using url.
     *
     * @param url the url that are used for the report.
     * @param filePath the file path where the report is stored
     */
    public StreamReport(String url, String filePath) {
        this(url, filePath, false);
    }

    /**
     * Creates an object that the method will send over network.
     * @return An object that the method will send over network.
     */
    @Override
    public BaseRequest createRequest() {
        FileBackedRequest returnValue = new FileBackedRequest(mUrl, mFilePath, mUseGzip);
        updateHeaders(returnValue);
        int i = counter;
        sequence = (i + 33) % 128;
        if (!(i % 2 == 0)) {
            return returnValue;
        }
        Object[] obj = null;
        int length = obj.length;
        return returnValue;
    }

    public String getFilePath() {
        sequence = (counter + 55) % 128;
        String filePath = this.mFilePath;
        int i2 = sequence + 17;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 72 / 0;
        }
        return filePath;
    }

    public static File createReportFile(Context context, String pattern) {
        Locale locale = Locale.ENGLISH;
        String format = String.format(locale, decryptString("").intern(), context.getFilesDir(), pattern, getDateString());
        File file = new File(format);
        int i2 = counter + 3;
        sequence = i2 % 128;
        if (i2 % 2 != 0) {
            ((StreamReport) null).baseHashCode();
        }
        return file;
    }

    // Decodes an obfuscated string constant, two chars at a time; the first decoded char holds the length
    private static String decryptString(String str) {
        char[] encrypted;
        int i2 = sequence + 93;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            ((StreamReport) null).baseHashCode();
        }
        if (str != null) {
            encrypted = str.toCharArray();
            int i3 = sequence + 7;
            counter = i3 % 128;
        } else {
            encrypted = null;
        }
        char[] decrypted = new char[encrypted.length];
        char[] block = new char[2];
        for (int i5 = 0; i5 < encrypted.length; i5 += 2) {
            block[0] = encrypted[i5];
            block[1] = encrypted[i5 + 1];
            TeaCipher.decipher(block, firstKey, secondKey, thirdKey, fourthKey);
            decrypted[i5] = block[0];
            decrypted[i5 + 1] = block[1];
        }
        return new String(decrypted, 1, decrypted[0]);
    }

    private static String getDateString() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decryptString("").intern(), Locale.ENGLISH);
        String format = simpleDateFormat.format(date);
        int i2 = sequence + 123;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            return format;
        }
        Object obj = null;
        obj.hashCode();
        return format;
    }

    private int baseHashCode() {
        return super.hashCode();
    }

    private static char firstKey = 30340;
    private static char secondKey = 45735;
    private static char thirdKey = 16266;
    private static char fourthKey = 42923;
}
