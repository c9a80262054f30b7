package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.contracts.LocationHistoryContract;
import com.fenronor.jedai.common.contracts.TripContract;
import com.fenronor.jedai.common.contracts.VisitContract;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.SmartPoiAlgorithmType;
import com.fenronor.jedai.common.visit.Visit;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.ReportIDCreator;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;
import com.fenronor.jedai.core.storage.database.DatabaseHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SessionUploader {

    private static final int REPORT_SIZE_LIMIT = 1000 * 5;
    private static final JedAILogger logger;
    private static char[] keyChars;
    private static long xorKey;
    private final Context context;
    final ReportJsonWriter clusterData;
    public final ReportIDCreator reportIdCreator;
    public final LocationDao locationProvider;
    private final JedAIDatabaseHelper databaseHelper;
    private final ReportQueue reportQueue;
    private final StringResolver preferencesHolder;
    private final GlobalPrivacyChecker fileBackedStore;

    @Nullable
    public final String exportReport(String postSessionId)
            throws IOException {
        Cursor cursor = null;
        String lastIdKey = StringResolver.resolve(postSessionId);
        final long lastId = lastIdKey.isEmpty() ? 0L
                : preferencesHolder.preferencesFactory.getPreferences(preferencesHolder.context,
                        StringResolver.unscramble("").intern()).getLong(lastIdKey, 0L);
        int tableIndex = -1;
        int projectionIndex = -1;
        if (lastId < 0) {
            logger.error(decryptString('\u0000', 293, 39), Long.valueOf(lastId), postSessionId);
        } else {
            String uri = null;
            switch (postSessionId.hashCode()) {
                case -897569972:
                    if (postSessionId.equals(decryptString('\u0000', 440, 24))) {
                        tableIndex = 2;
                        break;
                    }
                    break;
                case 797393035:
                    if (postSessionId.equals(decryptString('\u0000', 91, 26))) {
                        tableIndex = 1;
                        break;
                    }
                    break;
                case 927311848:
                    if (postSessionId.equals(decryptString('\u0000', 0, 25))) {
                        tableIndex = 0;
                        break;
                    }
                    break;
                case 2060801510:
                    if (postSessionId.equals(decryptString('\u583f', 117, 22))) {
                        tableIndex = 3;
                        break;
                    }
                    break;
            }
            switch (tableIndex) {
                case 0:
                    uri = decryptString('\u0bac', 464, 8);
                    break;
                case 1:
                case 2:
                    uri = decryptString('\u0000', 472, 8);
                    break;
                case 3:
                    uri = decryptString('\u89b8', 480, 5);
                    break;
            }
            String tableName = uri;
            String[] projection = null;
            switch (postSessionId.hashCode()) {
                case -897569972:
                    if (postSessionId.equals(decryptString('\u0000', 440, 24))) {
                        projectionIndex = 2;
                        break;
                    }
                    break;
                case 797393035:
                    if (postSessionId.equals(decryptString('\u0000', 91, 26))) {
                        projectionIndex = 1;
                        break;
                    }
                    break;
                case 927311848:
                    if (postSessionId.equals(decryptString('\u0000', 0, 25))) {
                        projectionIndex = 0;
                        break;
                    }
                    break;
                case 2060801510:
                    if (postSessionId.equals(decryptString('\u583f', 117, 22))) {
                        projectionIndex = 3;
                        break;
                    }
                    break;
            }
            switch (projectionIndex) {
                case 0:
                    projection = LocationHistoryContract.PROJECTION_ALL;
                    break;
                case 1:
                    projection = TripContract.PROJECTION_ALL;
                    break;
                case 2:
                    projection = TripContract.PROJECTION_ALL;
                    break;
                case 3:
                    projection = VisitContract.PROJECTION_ALL;
                    break;
            }
            String[] columns = projection;
            if (tableName == null || columns == null) {
                JedAILogger jedAILogger = logger;
                Object[] args = new Object[1];
                args[0] = postSessionId;
                jedAILogger.error(decryptString('\u0000', 332, 29), args);
            } else {
                SQLiteDatabase readableDatabaseSafe = ((DatabaseHelper) this.databaseHelper).getReadableDatabaseSafe();
                if (readableDatabaseSafe == null) {
                    logger.error(decryptString('\ua6df', 361, 39), postSessionId);
                } else {
                    cursor = readableDatabaseSafe.query(tableName, columns, decryptString('\u981f', 400, 5), new String[]{String.valueOf(lastId)}, null, null, null);
                    if (cursor == null) {
                        logger.warning(decryptString('\u0000', 405, 35), postSessionId, Long.valueOf(lastId));
                    }
                }
            }
        }
        if (cursor != null && cursor.getCount() > 0) {
            if (this.fileBackedStore.isGlobalPrivacy()) {
                String locationType = decryptString('\u0000', 0, 25).intern();
                if (postSessionId == locationType) {
                    return null;
                }
            }
            long id = lastId + 1;
            logger.fine(decryptString('\u0000', 25, 66), postSessionId, Long.valueOf(id));
            int count = 0;
            File createReportFile = com.fenronor.jedai.core.reporter.StreamReport.createReportFile(this.context, postSessionId);
            SearchResultAdapter visitRow = new SearchResultAdapter();
            SearchResultJsonAdapter tripRecordSerializer = new SearchResultJsonAdapter();
            VisitSerializer visitSerializer = new VisitSerializer();
            OutputStream fileOutputStream = new FileOutputStream(createReportFile);
            Writer outputStreamWriter = new OutputStreamWriter(fileOutputStream);
            Writer bufferedWriter = new BufferedWriter(outputStreamWriter);
            String userAid = this.reportIdCreator.getUserAID();
            while (count < REPORT_SIZE_LIMIT) {
                if (!cursor.moveToNext()) {
                    break;
                }
                try {
                    Poi poi = null;
                    int writerIndex = -1;
                    switch (postSessionId.hashCode()) {
                        case -897569972:
                            if (postSessionId.equals(decryptString('\u0000', 440, 24))) {
                                writerIndex = 1;
                            }
                            break;
                        case 797393035:
                            if (postSessionId.equals(decryptString('\u0000', 91, 26))) {
                                writerIndex = 1;
                            }
                            break;
                        case 927311848:
                            if (postSessionId.equals(decryptString('\u0000', 0, 25))) {
                                writerIndex = 0;
                            }
                            break;
                        case 2060801510:
                            if (postSessionId.equals(decryptString('\u583f', 117, 22))) {
                                writerIndex = 2;
                            }
                            break;
                    }
                    switch (writerIndex) {
                        case 0:
                            if (cursor != null) {
                                SearchResultAdapter row = visitRow;
                                row.startTime = cursor.getLong(cursor.getColumnIndex(SearchResultAdapter.decrypt(0, 12, '\u0000').intern()));
                                row.endTime = cursor.getLong(cursor.getColumnIndex(SearchResultAdapter.decrypt(12, 17, '\u0000').intern()));
                                row.score = cursor.getDouble(cursor.getColumnIndex(SearchResultAdapter.decrypt(29, 8, '\u7377').intern()));
                                row.distance = cursor.getDouble(cursor.getColumnIndex(SearchResultAdapter.decrypt(37, 9, '\u0000').intern()));
                                row.confidence = cursor.getDouble(cursor.getColumnIndex(SearchResultAdapter.decrypt(46, 8, '\u0000').intern()));
                                row.weight = cursor.getFloat(cursor.getColumnIndex(SearchResultAdapter.decrypt(54, 8, '\ufb24').intern()));
                                row.speed = cursor.getFloat(cursor.getColumnIndex(SearchResultAdapter.decrypt(62, 5, '\u675f').intern()));
                                row.accuracy = cursor.getFloat(cursor.getColumnIndex(SearchResultAdapter.decrypt(67, 7, '\u0000').intern()));
                                row.label = cursor.getString(cursor.getColumnIndex(SearchResultAdapter.decrypt(74, 8, '\ucefd').intern()));
                                row.count = -1;
                                row.duration = cursor.getDouble(cursor.getColumnIndex(SearchResultAdapter.decrypt(82, 9, '\u8e6b').intern()));
                                row.type = cursor.getInt(cursor.getColumnIndex(SearchResultAdapter.decrypt(91, 17, '\u8a29').intern()));
                            }
                            visitRow.write(bufferedWriter, new SearchResult(this.clusterData, userAid, this.reportIdCreator.getUniqueUserId()));
                            break;
                        case 1:
                            boolean restricted = this.fileBackedStore.isGlobalPrivacy();
                            if (cursor != null) {
                                ActivityRecord tripRecord = new ActivityRecord();
                                ((Activity) tripRecord).restore(cursor);
                                tripRecordSerializer.setActivity(tripRecord, this.locationProvider, restricted);
                            }
                            tripRecordSerializer.write(bufferedWriter, new SearchResult(this.clusterData, userAid, this.reportIdCreator.getUniqueUserId(), this.reportIdCreator.getReportUserId(decryptString('\u0000', 139, 1))));
                            break;
                        case 2:
                            Visit visit = this.reportQueue.findVisit(id);
                            if (visit != null) {
                                poi = visit.getPoiModel();
                            }
                            if (this.fileBackedStore.isGlobalPrivacy()) {
                                // Restricted reports keep only visits with a POI that is not from algorithm 3 or 4
                                if (poi == null) {
                                    break;
                                }
                                if (visit.getPoiModel().getAlgorithmType() == SmartPoiAlgorithmType.Algorithm_4.getAlgorithmTypeId()
                                        || visit.getPoiModel().getAlgorithmType() == SmartPoiAlgorithmType.Algorithm_3.getAlgorithmTypeId()) {
                                    break;
                                }
                            }
                            String reportUserId = visit == null ? null
                                    : this.reportIdCreator.getReportUserId(buildPoiKey(visit));
                            SearchResult searchResult = new SearchResult(this.clusterData, userAid, this.reportIdCreator.getUniqueUserId(), reportUserId);
                            Visit storedVisit = new VisitRecord3();
                            if (cursor != null) {
                                storedVisit.restore(cursor, poi);
                            }
                            visitSerializer.setVisit(storedVisit);
                            visitSerializer.write(bufferedWriter, searchResult);
                            break;
                    }
                    String separator = decryptString('\uc0d9', 140, 1);
                    bufferedWriter.write(separator);
                } catch (IOException e) {
                    logger.error(decryptString('\ud825', 141, 80), postSessionId, Long.valueOf(id));
                    // A row that failed to be written is not counted
                    count--;
                }
                count++;
                id++;
            }
            logger.info(decryptString('\u0000', 221, 72), postSessionId, Long.valueOf(lastId + 1), Integer.valueOf(count));
            long newLastId = lastId + count;
            String newLastIdKey = StringResolver.resolve(postSessionId);
            if (!newLastIdKey.isEmpty()) {
                this.preferencesHolder.preferencesFactory.getPreferences(this.preferencesHolder.context,
                        StringResolver.unscramble("").intern()).edit().putLong(newLastIdKey, newLastId).apply();
            }
            bufferedWriter.close();
            outputStreamWriter.close();
            fileOutputStream.close();
            cursor.close();
            return createReportFile.getAbsolutePath();
        }
        return null;
    }

    @Inject
    public SessionUploader(Context context, ReportJsonWriter clusterData, ReportIDCreator reportIdCreator, LocationDao locationProvider, JedAIDatabaseHelper databaseHelper, ReportQueue reportQueue, StringResolver preferencesHolder, GlobalPrivacyChecker fileBackedStore) {
        this.context = context;
        this.clusterData = clusterData;
        this.reportIdCreator = reportIdCreator;
        this.locationProvider = locationProvider;
        this.databaseHelper = databaseHelper;
        this.reportQueue = reportQueue;
        this.preferencesHolder = preferencesHolder;
        this.fileBackedStore = fileBackedStore;
    }

    public static String buildPoiKey(Visit visit) {
        Poi poiModel = visit.getPoiModel();
        if (poiModel != null) {
            return new StringBuilder().append(poiModel.getAlgorithmType()).append(poiModel.getPoiId()).toString();
        }
        return new StringBuilder().append(new RoundedNumber(visit.getLatitude(), 6).toString()).append(new RoundedNumber(visit.getLongitude(), 6).toString()).toString();
    }

    private static String decryptString(char key, int offset, int length) {
        char[] chars = new char[length];
        int index = 0;
        while (true) {
            if (index < length) {
                chars[index] = (char) ((keyChars[offset + index] ^ (index * xorKey)) ^ key);
                index++;
            } else {
                return new String(chars);
            }
        }
    }

    static void initKeys() {
        keyChars = new char[0];
        xorKey = 7076130304023279680L;
    }

    static {
        initKeys();
        logger = JedAILogger.getLogger(SessionUploader.class);
    }
}
