package com.fenronor.jedai.core.internal;

import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ConfigParser {
    private static char[] encodedChars;
    private static long decryptKey;
    private static int guard = 0;
    private static int stepCounter;

    static {
        stepCounter = 1;
        ConfigParser.initTables();
        JedAILogger.getLogger(ConfigParser.class);
        int next = guard + 53;
        stepCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 74 / 0;
        }
    }

    private ConfigParser() {
        ConfigParser.decrypt('\u0000', 0, 398).intern();
        new SimpleDateFormat(ConfigParser.decrypt('\u0000', 398, 10).intern(), Locale.ENGLISH);
    }

    public static ConfigParser parse(@NonNull String configString, @NonNull String extra, SharedPreferences sharedPreferences) {
        try {
            String configText = new String(Base64.decode(configString, Base64.DEFAULT), decrypt('\0', 408, 5).intern());
            ConfigParser configParser = new ConfigParser();
            for (String cfg : configText.split(ConfigParser.decrypt('\u63cb', 413, 1).intern())) {
                String[] strings;
                int next = stepCounter + 7;
                guard = next % 128;
                if (next % 2 != 0) {
                    if ((strings = cfg.trim().split(ConfigParser.decrypt('\u4878', 3583, 0).intern())).length != 2) continue;
                } else {
                    if ((strings = cfg.trim().split(ConfigParser.decrypt('\u4878', 414, 1).intern())).length != 2) continue;
                }
                next = stepCounter + 51;
                guard = next % 128;
                if (next % 2 != 0) {
                }
                String key = strings[0].trim();
                boolean matched = false;
                switch (key.hashCode()) {
                    case -1323166228: {
                        matched = key.equals(ConfigParser.decrypt('\u0000', 415, 9).intern());
                        break;
                    }
                    case -921079430: {
                        key.equals(ConfigParser.decrypt('\u0000', 434, 10).intern());
                        break;
                    }
                    case 517049552: {
                        key.equals(ConfigParser.decrypt('\u0000', 472, 18).intern());
                        break;
                    }
                    case 569266309: {
                        key.equals(ConfigParser.decrypt('\u38ec', 498, 16).intern());
                        break;
                    }
                    case 943795597: {
                        key.equals(ConfigParser.decrypt('\uf8c3', 444, 13).intern());
                        break;
                    }
                    case 1721156698: {
                        key.equals(ConfigParser.decrypt('\u0527', 490, 8).intern());
                        break;
                    }
                    case 1855288959: {
                        key.equals(ConfigParser.decrypt('\u02e3', 457, 15).intern());
                        break;
                    }
                    case 1899344565: {
                        key.equals(ConfigParser.decrypt('\u0000', 424, 10).intern());
                        break;
                    }
                    default: {
                        break;
                    }
                }
                if (matched) {
                    next = guard + 11;
                    stepCounter = next % 128;
                    if (next % 2 == 0) {
                    }
                }
            }
            return configParser;
        }
        catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    // XOR-decodes a slice of the encoded table
    private static String decrypt(final char c, final int start, final int length) {
        int next = stepCounter + 59;
        guard = next % 128;
        final char[] array = new char[length];
        int i = 0;
        next = guard + 9;
        stepCounter = next % 128;
        while (i < length) {
            array[i] = ((char)(ConfigParser.encodedChars[start + i] ^ i * ConfigParser.decryptKey ^ c));
            ++i;
        }
        return new String(array);
    }

    static void initTables() {
        try {
            char[] arrc = new char[514];
            ByteBuffer byteBuffer = ByteBuffer.wrap("".getBytes("ISO-8859-1"));
            byteBuffer.asCharBuffer().get(arrc, 0, 514);
            encodedChars = arrc;
            long l = -501759997077040658L;
            decryptKey = l;
        }
        catch (Throwable throwable) {
            throw ConfigParser.rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
