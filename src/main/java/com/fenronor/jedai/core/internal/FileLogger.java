/*
 * Sets up one shared java.util.logging logger that writes to the Android console through an
 * AndroidLogHandler and to size-rotated files in an app-private directory. setup must run first.
 * It builds the header text from device details and the caller's names, sets the level to FINE,
 * and attaches each handler when its LogSettings flag is on or the package-name check passes. The
 * setters act only once enabled is true. Every change to the handlers or the level happens while
 * holding the LOGGER monitor. The logger name, file patterns and header labels are all built at
 * run time by decryptString from keyChars and keyMultiplier.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Configures a Java logging API logger that can write to the console and to rotating log files.<br>
 * The formatter of the log files gets a header with basic device information and the parameters
 * given on setup.
 */
public final class FileLogger {
    private static int counterA = 0;
    private static int counterB = 1;
    private static char[] keyChars;
    private static long keyMultiplier;

    static {
        // initialize key values
        initKeys();
    }

    /**
     * The logger name comes from decryptString, so this field must be initialised after the static
     * block above has run initKeys; static initialisers run in textual order.
     */
    private static final Logger LOGGER = Logger.getLogger(decryptString('\ue6b8', 366, 10).intern());
    /**
     * Stays null until setup builds it, and is passed to each LogFormatter that createFileHandler
     * makes; setup builds it before attaching any handler.
     */
    private static String logText;
    /**
     * Both handlers are created lazily and then reused, so turning logging off and on detaches and
     * re-adds the same object instead of building a new one.
     */
    private static FileHandler fileHandler = null;
    private static AndroidLogHandler consoleHandler = null;
    /**
     * Supplies the model, id, OS, manufacturer, SDK, locale and feature values that buildLogText
     * writes into the header.
     */
    private static DeviceInfoProvider infoProvider = new DefaultDeviceInfoProvider();
    /**
     * Set to true once, at the end of setup; no shown code sets it back to false, so setup's body
     * runs at most once.
     */
    private static volatile boolean enabled = false;

    static {
        int next = counterB + 65;
        counterA = next % 128;
    }

    /**
     * Sets up the logger with the given arguments. Does nothing if the logger has already been
     * set up.
     */
    public static void setup(Context context, String oemName, String appName, String appVersion) {
        // Holding the LOGGER monitor makes the enabled check and the whole setup one step, so two
        // concurrent calls cannot both attach handlers.
        synchronized (LOGGER) {
            if (enabled) {
                return;
            }

            // Handler creation uses the application context; only the package-name check below
            // reads the context the caller passed.
            final Context ctx = context.getApplicationContext();
            // When the package name matches, console and file logging are both turned on whatever
            // the LogSettings flags say.
            boolean debug = matchesPackageName(context);

            logText = buildLogText(ctx, oemName, appName, appVersion);

            // Keeps records from also reaching the root logger's handlers, so each message is
            // written only by the handlers attached here.
            LOGGER.setUseParentHandlers(false);
            // Both handlers accept Level.ALL, so this logger level is what decides which records
            // reach them; setLevel may change it later.
            LOGGER.setLevel(Level.FINE);

            attachConsoleHandler(LogSettings.getInstance().isConsoleLoggingEnabled() || debug);
            attachFileHandler(ctx, LogSettings.getInstance().isFileLoggingEnabled() || debug);
            LogSettings.getInstance().isFileLoggingEnabled();
            enabled = true;
        }
    }

    /**
     * Compares the app's package name with a string from decryptString; the parity of counterA +
     * 23 picks which of two offset and length pairs is read.
     */
    private static boolean matchesPackageName(Context context) {
        int next = counterA + 23;
        counterB = next % 128;
        boolean matches;
        if (next % 2 != 0) {
            matches = context.getPackageName().equals(decryptString('\u8a17', 0, 26).intern());
        } else {
            matches = context.getPackageName().equals(decryptString('\u8a17', 1, 105).intern());
        }
        next = counterB + 83;
        counterA = next % 128;
        if (next % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return matches;
    }

    /**
     * Turns on or off logging messages to the console.
     */
    public static void setConsoleLogging(boolean enable) {
        // Calls made before setup are ignored, not queued; setup takes its starting state from
        // LogSettings instead.
        synchronized (LOGGER) {
            if (enabled) {
                attachConsoleHandler(enable);
            }
        }
    }

    /**
     * Defines the minimum level of messages that are logged by the logger
     */
    public static void setLevel(Level newLevel) {
        synchronized (LOGGER) {
            if (enabled) {
                LOGGER.setLevel(newLevel);
            }
        }
    }

    /**
     * Turns on or off logging messages to files.
     */
    public static void setFileLogging(Context context, boolean enable) {
        synchronized (LOGGER) {
            if (enabled) {
                attachFileHandler(context.getApplicationContext(), enable);
            }
        }
    }

    /**
     * Adding is guarded by hasHandler, so repeated enable calls do not register the handler twice,
     * which would print every message twice; disabling only detaches it and keeps the object for
     * later reuse.
     */
    private static void attachConsoleHandler(boolean enable) {
        int next = counterB + 107;
        counterA = next % 128;
        if (next % 2 != 0) {
            int trap = 39 / 0;
        }
        if (enable) {
            next = counterB + 11;
            counterA = next % 128;
            if (next % 2 != 0) {
                int trap = 23 / 0;
            }
            if (consoleHandler == null) {
                consoleHandler = new AndroidLogHandler();
                consoleHandler.setLevel(Level.ALL);
            }
            if (consoleHandler != null) {
                if (!hasHandler(consoleHandler)) {
                    next = counterA + 33;
                    counterB = next % 128;
                    LOGGER.addHandler(consoleHandler);
                }
                return;
            }
            return;
        }
        if (consoleHandler != null) {
            next = counterB + 15;
            counterA = next % 128;
            LOGGER.removeHandler(consoleHandler);
            next = counterB + 89;
            counterA = next % 128;
        }
    }

    /**
     * If createFileHandler returns null, fileHandler stays null and nothing is attached, so the
     * next enable call tries to create it again; disabling detaches the handler but keeps it for
     * reuse.
     */
    private static void attachFileHandler(Context context, boolean enable) {
        if (enable) {
            if (fileHandler == null) {
                int next = counterA + 61;
                counterB = next % 128;
                fileHandler = createFileHandler(context);
            }
            if (fileHandler != null) {
                if (!hasHandler(fileHandler)) {
                    int next = counterA + 11;
                    counterB = next % 128;
                    LOGGER.addHandler(fileHandler);
                    return;
                }
                return;
            }
            return;
        }
        if (fileHandler != null) {
            int next = counterA + 101;
            counterB = next % 128;
            LOGGER.removeHandler(fileHandler);
            if (next % 2 == 0) {
                int trap = 31 / 0;
            }
        }
    }

    /**
     * Scans the logger's current handlers and returns true on the first one that equals the
     * argument; an empty or null handler array gives false.
     */
    private static boolean hasHandler(@NonNull Handler handler) {
        Handler[] handlers;
        int next = counterA + 71;
        counterB = next % 128;
        if (next % 2 == 0) {
            handlers = LOGGER.getHandlers();
            Object[] objArr = null;
            int length = objArr.length;
            if (handlers == null) {
                return false;
            }
        } else if ((handlers = LOGGER.getHandlers()) == null) {
            return false;
        }
        int length = handlers.length;
        for (int index = 0; index < length; index = index + 1) {
            if (handler.equals(handlers[index])) {
                next = counterB + 55;
                counterA = next % 128;
                return true;
            }
            next = counterA + 83;
            counterB = next % 128;
        }
        return false;
    }

    /**
     * Returns null when the directory cannot be created or opening the FileHandler throws
     * IOException; attachFileHandler treats null as nothing to attach.
     */
    private static FileHandler createFileHandler(Context context) {
        FileHandler result = null;
        try {
            // getFileStreamPath resolves the name inside the app's private files directory.
            File dir = context.getFileStreamPath(decryptString('\0', 26, 4).intern());
            if (!ensureDirectory(dir)) {
                int next = counterA + 123;
                counterB = next % 128;
                next = counterA + 65;
                counterB = next % 128;
                return null;
            }
            Pattern pattern = Pattern.compile(decryptString('\0', 77, 21).intern());
            // Every file whose name matches this pattern is deleted before the new handler is
            // opened.
            File[] files = dir.listFiles(new PatternFileFilter(pattern));
            if (files != null) {
                if (files.length != 0) {
                    int index = 0;
                    int length = files.length;
                    while (true) {
                        if (!(index < length)) {
                            break;
                        }
                        int next = counterA + 19;
                        counterB = next % 128;
                        if (next % 2 != 0) {
                            files[index].delete();
                            index = index + 1;
                        } else {
                            files[index].delete();
                            index += 110;
                        }
                    }
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(dir.getAbsolutePath());
            sb.append(File.separator);
            sb.append(decryptString('k', 98, 23).intern());
            // Opens in append mode with a 10485760-byte (10 MiB) limit and a count of 5: when the
            // current file reaches the limit, output moves to the next generation, and the oldest
            // of the five is overwritten.
            FileHandler handler = new FileHandler(sb.toString(), 10485760, 5, true);
            handler.setLevel(Level.ALL);
            // LogFormatter receives the header when it is built, so logText must already be set.
            handler.setFormatter(new LogFormatter(logText));
            // Cleanup runs only after the handler has opened, so an IOException from the
            // constructor leaves existing logs untouched.
            deleteOldLogs(dir);
            result = handler;
        } catch (IOException e) {
            // The failure is written to Android's log and not rethrown; the caller only sees null.
            Log.e(decryptString('\0', 30, 5).intern(), decryptString('\0', 35, 42).intern(), e);
            return null;
        }
        int next = counterA + 65;
        counterB = next % 128;
        return result;
    }

    /**
     * Returns true if the directory already exists, otherwise the result of mkdirs, which also
     * creates any missing parent directories.
     */
    private static boolean ensureDirectory(File dir) {
        int next = counterA + 59;
        counterB = next % 128;
        if ((next % 2 != 0) ? dir.exists() : dir.exists()) {
            return true;
        }
        boolean mkdirs = dir.mkdirs();
        next = counterB + 31;
        counterA = next % 128;
        return mkdirs;
    }

    /**
     * Deletes logs older than 2 weeks and keeps at most the 5 newest of the remaining ones.
     */
    private static void deleteOldLogs(File logDir) {
        // 14 × 24 × 60 × 60 × 1000 = 1209600000 milliseconds.
        long twoWeeksInMillis = 14 * 24 * 60 * 60 * 1000L;
        long now = System.currentTimeMillis();
        final Pattern pattern = Pattern.compile(decryptString('\0', 121, 16).intern());
        File[] logs = logDir.listFiles(new FileFilter() {
            @Override
            public final boolean accept(File pathname) {
                return pattern.matcher(pathname.getName()).matches();
            }
        });
        if (logs != null) {
            int next = counterB + 107;
            counterA = next % 128;
            if (next % 2 != 0) {
                int trap = 24 / 0;
                if (logs.length == 0) {
                    return;
                }
            } else if (logs.length == 0) {
                return;
            }
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
            // the iterator below must remove entries.
            ArrayList<File> logList = new ArrayList<>(Arrays.asList(logs));
            // newest first
            Collections.sort(logList, new Comparator() {
                @Override
                public final int compare(Object first, Object second) {
                    File file = (File) first;
                    // Comparing second before first gives descending lastModified order, so index
                    // 0 is the newest file.
                    return Long.compare(((File) second).lastModified(), file.lastModified());
                }
            });
            // Expired files are deleted and dropped from the list, so the count below only covers
            // files that are younger than two weeks.
            Iterator<File> it = logList.iterator();
            next = counterA + 25;
            counterB = next % 128;
            while (it.hasNext()) {
                next = counterB + 125;
                counterA = next % 128;
                File entry = it.next();
                boolean expired;
                if (next % 2 == 0) {
                    expired = now - entry.lastModified() >= twoWeeksInMillis;
                } else {
                    expired = now * entry.lastModified() >= twoWeeksInMillis;
                }
                if (expired) {
                    entry.delete();
                    it.remove();
                }
            }
            int size = logList.size();
            // Starting at index 5 keeps the five newest of the remaining files; for example, 8
            // remaining files lead to deletion of indices 5, 6 and 7.
            for (int index = 5; index < size; index++) {
                logList.get(index).delete();
            }
        }
    }

    /**
     * Formats each pair of arguments with the same infoFormat pattern and places the block between
     * two breakLine strings; the finished text becomes the header given to every log file's
     * formatter.
     */
    private static String buildLogText(Context ctx, String oemName, String appName, String appVersion) {
        StringBuilder sb = new StringBuilder();
        String breakLine = decryptString('\0', 137, 65).intern();
        String infoFormat = decryptString('\uc2f5', 202, 8).intern();
        sb.append(breakLine);
        sb.append(String.format(infoFormat, decryptString('\u9148', 210, 10).intern(),
                infoProvider.getDeviceModel()));
        sb.append(String.format(infoFormat, decryptString('\0', 220, 11).intern(),
                infoProvider.getDeviceId(ctx)));
        sb.append(String.format(infoFormat, decryptString('\0', 231, 11).intern(),
                infoProvider.getOsVersion()));
        sb.append(String.format(infoFormat, decryptString('\u968a', 242, 18).intern(),
                infoProvider.getManufacturer()));
        sb.append(String.format(infoFormat, decryptString('\0', 260, 15).intern(),
                infoProvider.getSdkVersion()));
        sb.append(String.format(infoFormat, decryptString('\0', 275, 13).intern(),
                infoProvider.getLocale()));
        sb.append(String.format(infoFormat, decryptString('\u0b68', 288, 6).intern(),
                decryptString('\u0b68', 288, 6).intern()));
        sb.append(String.format(infoFormat, decryptString('\0', 294, 12).intern(), oemName));
        sb.append(String.format(infoFormat, decryptString('\u10b6', 306, 6).intern(),
                appVersion));
        // Adds one line per feature, with the result of hasFeature, in the order getFeatureNames
        // returns them; an empty collection adds no lines.
        for (String featureName : infoProvider.getFeatureNames(ctx)) {
            sb.append(String.format(infoFormat, featureName,
                    infoProvider.hasFeature(ctx, featureName)));
        }
        sb.append(String.format(infoFormat, decryptString('\u1750', 312, 20).intern(),
                decryptString('\ua51c', 332, 21).intern()));
        sb.append(String.format(infoFormat, decryptString('\u8a1e', 353, 13).intern(),
                appName));
        sb.append(breakLine);
        return sb.toString();
    }

    /**
     * Each output char is keyChars[off + index] XORed with the low 16 bits of index *
     * keyMultiplier and with key, so index 0 gives keyChars[off] ^ key. The result has exactly len
     * chars, so off + len must not exceed keyChars.length.
     */
    private static String decryptString(char key, int off, int len) {
        int next = counterA + 93;
        counterB = next % 128;
        if ((next % 2 == 0)) {
        }
        char[] out = new char[len];
        int index = 0;
        next = counterB + 85;
        counterA = next % 128;
        if ((next % 2 != 0)) {
        }
        while (index < len) {
            next = counterB + 41;
            counterA = next % 128;
            out[index] = (char) (keyChars[off + index] ^ ((char) (index * keyMultiplier)) ^ key);
            index++;
            next = counterB + 29;
            counterA = next % 128;
        }
        return new String(out);
    }

    /**
     * Called from the first static block before LOGGER is built, because every decryptString call
     * reads these two fields.
     */
    static void initKeys() {
        keyChars = new char[]{};
        keyMultiplier = -1519237734289765093L;
    }
}
