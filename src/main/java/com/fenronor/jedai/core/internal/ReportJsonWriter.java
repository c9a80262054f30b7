package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.JsonWriter;

import com.fenronor.jedai.core.common.SystemTime;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ReportJsonWriter {

    private final Context context;
    private final ClusterData clusterData;
    private final DatabaseHelper dbHelper;
    private final SystemTime systemTime;

    public final GlobalPrivacyChecker privacyChecker;

    private static char[] keyChars;
    private static long keyLong;

    static {
        keyChars = new char[]{};
        keyLong = 2607805673421470094L;
    }

    @Inject
    public ReportJsonWriter(final Context context,
                            final ClusterData clusterData,
                            final DatabaseHelper dbHelper,
                            final SystemTime systemTime,
                            final GlobalPrivacyChecker privacyChecker) {
        this.context = context;
        this.clusterData = clusterData;
        this.dbHelper = dbHelper;
        this.systemTime = systemTime;
        this.privacyChecker = privacyChecker;
    }

    private void writeCommon(final JsonWriter w) throws IOException {
        final String requestId = dbHelper.getSessionId();
        if (TextUtils.isEmpty(requestId))
            throw new IllegalStateException(decodeString('\u0000', 0, 30).intern());

        w.name(decodeString('\u9660', 30,10).intern()).value(systemTime.currentTimeMillis());
        w.name(decodeString('\u0000', 40,10).intern()).value(clusterData.getSummary());
        w.name(decodeString('\u6153', 50,11).intern()).value(clusterData.getContextSummary(context));
        w.name(decodeString('\u0000', 61,6).intern()).value(requestId);
    }

    public final void writeAll(final JsonWriter w) throws IOException {
        writeCommon(w);

        w.name(decodeString('\u0000',67,11).intern()).value(clusterData.getDetailText());
        w.name(decodeString('\u8c69', 78,18).intern()).value(clusterData.getExtendedDetailText());
        w.name(decodeString('\u0000',96,15).intern()).value(clusterData.getDetailNumber());
        w.name(decodeString('\u1328', 111,13).intern()).value(clusterData.getDetailLabel());
        w.name(decodeString('\u0000', 124,6).intern()).value(decodeString('\uaf89', 130,7).intern());

        w.name(decodeString('\u5e4b', 137,10).intern()).value(clusterData.getContextDetail(context));
        w.name(decodeString('\u510b',147,10).intern()).value(clusterData.getExtendedContextDetail(context));

        w.name(decodeString('\u0000',157,11).intern()).value(decodeString('\u0000', 168,4).intern());
    }

    public final void writeEmpty(final JsonWriter w) throws IOException {
        writeCommon(w);
        w.name(decodeString('\u0000',67,11).intern()).value("");
        w.name(decodeString('\u8c69', 78,18).intern()).value("");
        w.name(decodeString('\u0000',96,15).intern()).value(0L);
        w.name(decodeString('\u1328', 111,13).intern()).value("");
        w.name(decodeString('\u0000',124,6).intern()).value("");
        w.name(decodeString('\u5e4b', 137,10).intern()).value("");
        w.name(decodeString('\u510b',147,10).intern()).value("");
        w.name(decodeString('\u0000',157,11).intern()).value(decodeString('\u0000',172,10).intern());
    }

    // XOR-decodes a slice of keyChars
    private static String decodeString(char letter, int index, int cryptLength) {
        char key = letter;
        int start = index;
        int length = cryptLength;
        char[] result = new char[length];
        for (int i = 0; i < length; i++){
            result[i] = (char)(keyChars[start + i] ^ (i * keyLong) ^ key);
        }
        return new String(result);
    }
}
