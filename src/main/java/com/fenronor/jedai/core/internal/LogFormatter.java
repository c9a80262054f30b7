/*
 * Renders each java.util.logging record as one entry of separator-joined fields: epoch millis,
 * formatted date, logger name, thread id, thread name and level, then the message, a closing
 * string and any stack trace. The head given to the one-argument constructor is returned by
 * getHead. The no-argument constructor leaves head null and switches the separator from tab to
 * space. All text constants come from decryptString.
 */
package com.fenronor.jedai.core.internal;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

final class LogFormatter extends Formatter {
    @SuppressWarnings("FieldCanBeLocal")
    private char separator = '\t';
    private Date date = new Date();
    /**
     * The date pattern is produced by decryptString. This Date and format object are shared and
     * mutated on each call, which is why format is synchronized.
     */
    private DateFormat dateFormat = new SimpleDateFormat(decryptString(""), Locale.ENGLISH);
    private String head;

    LogFormatter(String head) {
        this.head = head;
    }

    LogFormatter() {
        separator = ' ';
    }

    @SuppressWarnings("StringConcatenationMissingWhitespace")
    @Override
    public synchronized String format(LogRecord record) {
        StringBuilder builder = new StringBuilder();

        // timestamp
        builder.append(record.getMillis());
        builder.append(separator);

        // formatted/pretty timestamp
        date.setTime(record.getMillis());
        builder.append(dateFormat.format(date));
        builder.append(separator);

        // logger name
        builder.append(record.getLoggerName());
        builder.append(separator);

        // thread id
        builder.append(record.getThreadID());
        builder.append(separator);

        // thread name
        builder.append(Thread.currentThread().getName());
        builder.append(separator);

        // log level
        builder.append(record.getLevel().getLocalizedName());
        builder.append(separator);

        // log message
        final String msg = record.getMessage();
        // The message is rewritten only when parameters exist. The change is written into the
        // record itself, so the record stays altered after this call.
        if (msg != null && record.getParameters() != null && record.getParameters().length != 0)
            record.setMessage(msg
                    .replace(decryptString(""), decryptString("")));
        builder.append(formatMessage(record));
        builder.append(decryptString(""));

        
        // stack trace
        if (record.getThrown() != null) {
            try {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                record.getThrown().printStackTrace(pw);
                pw.close();
                builder.append(sw.toString());
            } catch (Exception ex) {
                // If rendering the trace fails, the failure goes to the Android log and the entry
                // is returned without a trace.
                Log.e(decryptString(""), decryptString(""), ex);
            }
        }

        return builder.toString();
    }

    @Override
    public String getHead(Handler h) {
        return head;
    }

    private static String decryptString(String s) {
        char[] chars = KeyExpander.decode(key, s != null ? s.toCharArray() : null);
        // the first four chars seed the XOR over the rest; only the rest is returned
        for (int i = 4; i < chars.length; i++) {
            // Indexes 0 to 3 are never rewritten, so every later char uses fixed seeds. At i=4 the
            // term (i-4)*key is 0, so only chars[0] applies. Decoded input shorter than four chars
            // makes the String constructor below throw.
            chars[i] = (char) (int) (chars[i] ^ chars[i % 4] ^ (i - 4) * key);
        }
        return new String(chars, 4, chars.length - 4);
    }

    private static long key;

    static {
        key = -4504747439898550569L;
    }

}
