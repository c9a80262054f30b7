/*
 * Appends log lines to files in the app's files directory, doing each write on the thread of the
 * injected "recorder" Handler. writeLog checks the enabled flag and hands the line to a
 * LogFlushTask, which calls getLogFile to pick or create the target file. The static string helper
 * supplies file name parts and messages from a character table, which the static initializer fills
 * before first use.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class LogFileWriter {

    final Context context;
    private Handler handler;
    /**
     * Public and mutable, so callers switch logging directly; while false, writeLog returns before
     * building any task.
     */
    public boolean enabled = false;

    static final JedAILogger logger = JedAILogger.getLogger(LogFileWriter.class.getName());

    @Inject
    public LogFileWriter(
            final Context context,
            @Named("recorder") Handler handler) {

        this.context = context;

        this.handler = handler;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void writeLog(String line) {
        String prefix = decryptString("", new int[]{}, false).intern();
        if (!isEnabled())
            return;

        // Write on the recorder handler's thread
        Runnable task = new LogFlushTask(this, prefix, line);
        // On the handler's own thread the write runs synchronously, so the line is on disk before
        // writeLog returns; from other threads, lines are written in the order they were posted.
        if(handler.getLooper() == Looper.myLooper())
            task.run();
        else
            handler.post(task);
    }

    /**
     * Returns null only when the first-suffix file is absent but a second-suffix sibling exists;
     * LogFlushTask loops on null, raising its index each time. A creation failure is logged, not
     * thrown, and the file is returned anyway.
     */
    @Nullable
    final File getLogFile(String filename) {
        File file = new File(context.getFilesDir(), filename + decryptString("", new int[]{}, true).intern());
        if (!file.exists()) {
            if (!new File(context.getFilesDir(), filename + decryptString("", new int[]{}, false).intern()).exists()) {
                try {
                    if (!file.createNewFile()) {
                        throw new IOException(decryptString("", new int[]{}, false).intern() + filename);
                    }
                } catch (IOException e) {
                    logger.error(e, decryptString("", new int[]{}, false).intern(), filename);
                }
            } else {
                return null;
            }
        }
        return file;
    }

    static {
        initCipherChars();
    }

    /**
     * Has no initializer, so the value set by the static block above is kept.
     */
    private static char[] cipherChars;

    // Decodes an obfuscated string: params are offset, length, subtrahend and rotation within cipherChars
    static String decryptString(String encrypted, int[] params, boolean reverse) {
        byte[] encryptedData = null;
        if (encrypted != null) {
            try {
                encryptedData = encrypted.getBytes("");
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        }
        int offset = params[0];
        int len = params[1];
        int obfuscation = params[2];
        int shift = params[3];
        char[] source = cipherChars;

        char[] resultArray = new char[len];
        System.arraycopy(source, offset, resultArray, 0, len);

        if (encryptedData != null) {
            char[] decoded = new char[len];
            char previousReturn = 0;
            for (int i5 = 0; i5 < len; i5++) {
                if (encryptedData[i5] == 1) {
                    decoded[i5] = (char) ((resultArray[i5] << 1) + 1 - previousReturn);
                } else {
                    decoded[i5] = (char) ((resultArray[i5] << 1) - previousReturn);
                }
                previousReturn = decoded[i5];
            }
            resultArray = decoded;
        }
        char[] shifted = resultArray;

        // Rotates left by shift places: len 5, shift 2 turns abcde into cdeab.
        if (!(shift <= 0)) {
            char[] temp = new char[len];
            System.arraycopy(shifted, 0, temp, 0, len);
            System.arraycopy(temp, 0, shifted, len - shift, shift);
            System.arraycopy(temp, shift, shifted, 0, len - shift);
        }

        if (reverse) {
            char[] reversed = new char[len];
            for (int i8 = 0; i8 < len; i8++) {
                reversed[i8] = shifted[len - i8 - 1];
            }
            shifted = reversed;
        }

        if (obfuscation > 0) {
            for (int i10 = 0; i10 < len; i10++) {
                shifted[i10] -= params[2];
            }
        }

        return new String(shifted);
    }

    static void initCipherChars() {
        cipherChars = new char[]{};
    }

    /**
     * Rethrows a checked exception undeclared, because the cast to T is erased; the
     * RuntimeException return type lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
