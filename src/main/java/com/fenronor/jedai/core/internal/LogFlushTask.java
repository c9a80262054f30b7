package com.fenronor.jedai.core.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

final class LogFlushTask implements Runnable {

    private static char[] gridChars;
    private static char gridKey;

    static {
        gridChars = new char[]{};
        gridKey = '\u0006';
    }

    private LogFileWriter writer;
    private String prefix;
    private String line;

    LogFlushTask(LogFileWriter writer, String prefix, String line) {
        this.writer = writer;
        this.prefix = prefix;
        this.line = line;
    }

    @Override
    public final void run() {
        int logCounter = maxIndex(
                writer.context.getFilesDir().list(
                        new PrefixFilter(prefix)
                )
        );

        File logFile;
        while ((logFile = writer.getLogFile(
                this.prefix + LogFileWriter.decryptString("", new int[]{}, true).intern() + String.format(Locale.ENGLISH, LogFileWriter.decryptString("", new int[]{}, false).intern(), logCounter++)
        )) == null) {

        }

        // Files above 2 MiB are gzipped and a new log file is started
        if (logFile.length() > 2097152L) {
            String filename = logFile.getName();
            File finalLogFile = logFile;

            LogFileWriter.logger.finest(decode(20, "", (byte) 26).intern() + filename);

            byte[] buffer = new byte[16 * 1024];
            try (InputStream in = new FileInputStream(finalLogFile)) {
                int lastDotPos = filename.lastIndexOf('.');
                File destFile = new File(writer.context.getFilesDir(), filename.substring(0, lastDotPos) + decode(3, "", (byte) 29).intern());

                if (!destFile.createNewFile()) {
                    throw new IOException(decode(37, "", (byte) 110).intern() + destFile.getName());
                }
                try (OutputStream out = new FileOutputStream(destFile)) {
                    try (OutputStream gzip = new GZIPOutputStream(out)) {
                        int len;
                        while ((len = in.read(buffer)) > 0) {
                            gzip.write(buffer, 0, len);
                        }
                    }
                }

                finalLogFile.delete();
            } catch (Exception e) {
                LogFileWriter.logger.error(e, decode(62, "", (byte) 25).intern(), filename);
            }

            logFile = writer.getLogFile(
                    this.prefix + LogFileWriter.decryptString("", new int[]{}, true).intern() + String.format(Locale.ENGLISH, LogFileWriter.decryptString("", new int[]{}, false).intern(), logCounter)
            );

        }

        try (OutputStream out = new FileOutputStream(logFile, true)) {
            try (Writer writer = new OutputStreamWriter(out)) {
                LogFileWriter.logger.finest(decode(28, "", (byte) 96).intern() + line.replace('\t', ' '));
                writer.write(line + '\n');
            }
        } catch (IOException e) {
            LogFileWriter.logger.error(e, decode(50, "", (byte) 120).intern(), line.replace('\t', ' '));
        }

    }

    private static int maxIndex(String[] fileNames) {
        int max = 0;

        for (String fileName : fileNames) {
            try {
                int dot = fileName.lastIndexOf('.');

                if (dot > (decode(11, "", (byte) 2).intern().length() + 1)) {
                    int ix = Integer.parseInt(
                            fileName.substring(decode(11, "", (byte) 2).intern().length() + 1, dot)
                    );
                    if (ix > max) {
                        max = ix;
                    }
                }
            } catch (Throwable t) {
                LogFileWriter.logger.error(t, decode(42, "", (byte) 49).intern());
            }
        }

        return max;
    }

    // Decodes an obfuscated string pairwise through the character grid
    private static String decode(int length, String encoded, byte delta) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        char[] table = gridChars;
        char key = gridKey;
        int count = length;
        char[] output = new char[count];
        if (count % 2 != 0) {
            count--;
            output[count] = (char) (input[count] - delta);
        }
        if (count > 1) {
            for (int i = 0; i < count; i += 2) {
                char first = input[i];
                char second = input[i + 1];
                if (first == second) {
                    output[i] = (char) (first - delta);
                    output[i + 1] = (char) (second - delta);
                } else {
                    int row1 = CipherGrid.row(first, key);
                    int column1 = CipherGrid.column(first, key);
                    int row2 = CipherGrid.row(second, key);
                    int column2 = CipherGrid.column(second, key);
                    if (column1 == column2) {
                        int nextRow1 = CipherGrid.shift(row1, key);
                        int nextRow2 = CipherGrid.shift(row2, key);
                        output[i] = table[CipherGrid.index(nextRow1, column1, key)];
                        output[i + 1] = table[CipherGrid.index(nextRow2, column2, key)];
                    } else if (row1 == row2) {
                        int nextColumn1 = CipherGrid.shift(column1, key);
                        int nextColumn2 = CipherGrid.shift(column2, key);
                        output[i] = table[CipherGrid.index(row1, nextColumn1, key)];
                        output[i + 1] = table[CipherGrid.index(row2, nextColumn2, key)];
                    } else {
                        output[i] = table[CipherGrid.index(row1, column2, key)];
                        output[i + 1] = table[CipherGrid.index(row2, column1, key)];
                    }
                }
            }
        }
        return new String(output);
    }

}
