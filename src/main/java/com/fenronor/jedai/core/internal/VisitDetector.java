/*
 * Turns a time range of stored location fixes into a list of CurrentVisit records, each marking a
 * long, fast jump between two stays. getVisitsInRange reads rows from LocationDao in cursor order
 * and drops fixes with poor accuracy, repeated coordinates or implausible speed. It groups the
 * remaining fixes into SegmentBuffer runs, rotating three buffers: the run being filled, the last
 * finished significant run, and the one before it, kept for rollback. When a new significant run
 * starts far and fast enough from the finished one, isVisitGap approves it and CountryResolver
 * labels both ends. Log text comes from decodeString, which needs the static table loaded first.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.location.Location;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Injected singleton whose instances hold only the two final collaborators; everything else it
 * keeps is static.
 */
@Singleton
public class VisitDetector implements VisitRangeSource {
    private static final JedAILogger LOGGER;
    private final LocationDao locationDao;
    private final CountryResolver countryResolver;
    /**
     * Filled once by initDecodeTable and read by decodeString, so each caller's offset plus length
     * must stay within its 677 entries.
     */
    private static char[] decodeTable;
    private static long decodeKey;
    /**
     * sequence and counter are static ints shared by every static method; each update stores a sum
     * modulo 128, so they stay within 0..127.
     */
    private static int sequence;
    private static int counter;

    static {
        sequence = 0;
        counter = 1;
        // The table must exist before any decodeString call, which is why it is loaded before
        // LOGGER is assigned.
        initDecodeTable();
        LOGGER = JedAILogger.getLogger(VisitDetector.class);
        int step = counter + 69;
        sequence = step % 128;
        if (step % 2 != 0) {
        }
    }

    @Inject
    public VisitDetector(LocationDao locationDao, CountryResolver countryResolver) {
        this.locationDao = locationDao;
        this.countryResolver = countryResolver;
    }

    /**
     * Returns an empty list for a null or short cursor and for any Throwable; try-with-resources
     * closes the cursor on every path.
     */
    @Override
    @NonNull
    public final List<CurrentVisit> getVisitsInRange(long start, long end) {
        try (Cursor result = this.locationDao.queryLocations(start, end, false)) {
            // hasRows also moves the cursor onto its first row, which is read below as the
            // starting point.
            if (!hasRows(result, start, end)) {
                LOGGER.fine(decodeString('\u1db3', 0, 69).intern(), start, end);
                return Collections.emptyList();
            }
            LOGGER.info(decodeString('\ub824', 69, 50).intern(), start, end);
            Location location = LocationDao.toLocation(result);
            // The column 0 value travels as Pair.first and is later handed to removePoint and
            // resolveId, while all timing uses Location.getTime.
            long timestamp = result.getLong(0);
            List<CurrentVisit> visitList = new ArrayList<>();
            // previousEntity is the accepted point before currentEntity, so one rejected jump can
            // be undone by stepping back to it.
            Pair<Long, Location> previousEntity = new Pair<>(timestamp, location);
            Pair<Long, Location> currentEntity = new Pair<>(timestamp, location);
            // All three buffers start on the same first point, so rotations before any real run
            // finishes still have a point to read.
            SegmentBuffer currentBuffer = new SegmentBuffer(currentEntity, (byte) 0);
            SegmentBuffer finalizedBuffer = new SegmentBuffer(currentEntity, (byte) 0);
            SegmentBuffer bufferToDiscard = new SegmentBuffer(currentEntity, (byte) 0);
            while (result.moveToNext()) {
                location = LocationDao.toLocation(result);
                // Fixes reporting accuracy worse than 800 m are skipped without touching any
                // buffer; fixes with no accuracy at all are kept.
                if (location.hasAccuracy() && location.getAccuracy() > 800.0f) {
                    LOGGER.finest(decodeString('\0', 225, 32).intern());
                } else {
                    timestamp = result.getLong(0);
                    // Repeated coordinates add no movement, so they are logged and skipped,
                    // leaving currentEntity unchanged.
                    if (isSamePlace(location, currentEntity.second)) {
                        LOGGER.finest(decodeString('\u5728', 257, 52).intern(), Long.valueOf(location.getTime()), Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()));
                    } else {
                        float distanceTo = location.distanceTo(currentEntity.second);
                        long previousTime = currentEntity.second.getTime();
                        // metres per millisecond times 3600 gives km/h
                        double speed = 3600.0f * distanceTo / (location.getTime() - previousTime);
                        // Example: 10,000 m in 60,000 ms gives 3600 * 10000 / 60000 = 600 km/h and
                        // is kept; 1250 km/h or more counts as a position jump.
                        if (speed >= 1250.0d) {
                            LOGGER.finest(decodeString('\uaaf2', 309, 57).intern(), Long.valueOf(location.getTime()), Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()));
                            // The last accepted point is withdrawn too; if that empties the
                            // current run, the finished run becomes current again and the older
                            // kept run becomes finished, undoing one rotation.
                            currentBuffer.removePoint(currentEntity.first);
                            if (currentBuffer.points.size() <= 0) {
                                currentBuffer = finalizedBuffer;
                                finalizedBuffer = bufferToDiscard;
                            }
                            // currentEntity falls back to the point before it, and the jumping fix
                            // itself is never stored.
                            currentEntity = new Pair<>(previousEntity.first, previousEntity.second);
                        } else {
                            previousEntity = currentEntity;
                            currentEntity = new Pair<>(timestamp, location);
                            // tryAdd uses the speed to decide whether this fix extends the current
                            // run or ends it.
                            if (currentBuffer.tryAdd(currentEntity, speed)) {
                                LOGGER.finest(decodeString('\0', 457, 68).intern(), Long.valueOf(location.getTime()), Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()));
                                if (currentBuffer.isSignificant()) {
                                    // Distance is taken from the finished run's first point to the
                                    // new fix, while the time span runs from the finished run's
                                    // last point to the current run's first point; stayDuration
                                    // and gapSpeed share that span.
                                    float distance = location.distanceTo((finalizedBuffer.points.size() > 0 ? finalizedBuffer.points.get(0) : null).second);
                                    long stayDuration = (currentBuffer.points.size() > 0 ? currentBuffer.points.get(0) : null).second.getTime() - finalizedBuffer.lastPoint().second.getTime();
                                    long lastTime = finalizedBuffer.lastPoint().second.getTime();
                                    double gapSpeed = 3600.0f * distance / ((currentBuffer.points.size() > 0 ? currentBuffer.points.get(0) : null).second.getTime() - lastTime);
                                    if (isVisitGap(distance, stayDuration, gapSpeed)) {
                                        Pair<Long, Location> startPoint = finalizedBuffer.points.size() > 0 ? finalizedBuffer.points.get(0) : null;
                                        Pair<Long, Location> endPoint = currentBuffer.lastPoint();
                                        // Both ids come from resolveId on the boundary points: the
                                        // last point of the finished run and the first point of
                                        // the current run.
                                        long startId = this.locationDao.resolveId(finalizedBuffer.lastPoint().first.longValue());
                                        long endId = this.locationDao.resolveId((currentBuffer.points.size() > 0 ? currentBuffer.points.get(0) : null).first.longValue());
                                        Location startLocation = startPoint.second;
                                        // Each end gets a country code from its coordinates, with
                                        // a fixed CountryResolver string when the location is
                                        // null.
                                        String startAddress = startLocation == null
                                                ? CountryResolver.decryptString(new int[]{}, 7).intern()
                                                : this.countryResolver.resolveCountryCode(startLocation.getLatitude(), startLocation.getLongitude());
                                        Location endLocation = endPoint.second;
                                        String endAddress = endLocation == null
                                                ? CountryResolver.decryptString(new int[]{}, 7).intern()
                                                : this.countryResolver.resolveCountryCode(endLocation.getLatitude(), endLocation.getLongitude());
                                        long startTime = finalizedBuffer.lastPoint().second.getTime();
                                        CurrentVisit visit = new CurrentVisit((double) distance, gapSpeed, startTime, startId, (currentBuffer.points.size() > 0 ? currentBuffer.points.get(0) : null).second.getTime(), endId, startPoint, endPoint, startAddress, endAddress);
                                        visitList.add(visit);
                                        LOGGER.info(decodeString('\0', 525, 16).intern(), visit);
                                        // Rotating here makes the run that produced this visit the
                                        // new origin, so the next visit is measured from it.
                                        bufferToDiscard = finalizedBuffer;
                                        finalizedBuffer = currentBuffer;
                                        currentBuffer = new SegmentBuffer(currentEntity, (byte) 0);
                                    }
                                }
                            } else {
                                LOGGER.fine(decodeString('\u525e', 366, 91).intern(), Long.valueOf(location.getTime()), Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()));
                                // A rejected point closes the run, but only a significant run
                                // replaces the finished one; shorter runs are dropped, and the
                                // next gap is still measured from the last significant stay.
                                if (currentBuffer.isSignificant()) {
                                    bufferToDiscard = finalizedBuffer;
                                    finalizedBuffer = currentBuffer;
                                }
                                currentBuffer = new SegmentBuffer(currentEntity, (byte) 0);
                            }
                        }
                    }
                }
            }
            LOGGER.info(decodeString('\0', 541, 44).intern(), Integer.valueOf(visitList.size()));
            return visitList;
        } catch (Throwable e) {
            LOGGER.error(e, decodeString('\0', 119, 40).intern());
            return Collections.emptyList();
        }
    }

    /**
     * Needs at least two rows, since one fix cannot yield a speed, and returns true only after
     * moveToFirst succeeds; a null cursor is logged as an error, a short one at fine level.
     */
    private static boolean hasRows(@Nullable Cursor cursor, long start, long end) {
        if (cursor == null) {
            int step = counter + 119;
            sequence = step % 128;
            if (step % 2 != 0) {
                String message = decodeString('\0', 31543, 93).intern();
                Object[] args = new Object[3];
                args[0] = start;
                args[1] = end;
                LOGGER.error(message, args);
            } else {
                LOGGER.error(decodeString('\0', 585, 45).intern(), start, end);
            }
            return false;
        }
        if (cursor.getCount() > 1 && cursor.moveToFirst()) {
            int step = sequence + 59;
            counter = step % 128;
            if (step % 2 == 0) {
            }
            return true;
        }
        LOGGER.fine(decodeString('\u8470', 630, 47).intern(), start, end);
        int step = sequence + 79;
        counter = step % 128;
        if (step % 2 == 0) {
            try {
                int quotient = 21 / 0;
                return false;
            } catch (Throwable th) {
                throw th;
            }
        }
        return false;
    }

    /**
     * True only when the span exceeds 900,000 ms (15 minutes), speed lies strictly between 180 and
     * 1250 km/h, and distance exceeds 120,000 m. Example: 150,000 m over 7,200,000 ms is 75 km/h
     * and fails, while 500,000 m over 3,600,000 ms is 500 km/h and passes all three checks.
     */
    private static boolean isVisitGap(double distance, long stayDuration, double speed) {
        if (stayDuration > 900000L) {
            int step = counter + 99;
            sequence = step % 128;
            if (step % 2 != 0) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
                if (!(speed > 180.0d)) {
                    return false;
                }
            } else if (!(speed > 180.0d)) {
                return false;
            }
            if (speed < 1250.0d) {
                step = sequence + 73;
                counter = step % 128;
                if (step % 2 == 0) {
                    try {
                        ((VisitDetector) null).superHashCode();
                        if (!(distance > 120000.0d)) {
                            return false;
                        }
                    } catch (Throwable th) {
                        throw th;
                    }
                } else if (!(distance > 120000.0d)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * True only when both latitude and longitude match under CurrentVisit.doublesEqual; time,
     * altitude and accuracy play no part.
     */
    private static boolean isSamePlace(@NonNull Location location, @NonNull Location previousLocation) {
        int step = sequence + 51;
        counter = step % 128;
        if (step % 2 == 0) {
        }
        if (CurrentVisit.doublesEqual(location.getLatitude(), previousLocation.getLatitude())) {
            if (CurrentVisit.doublesEqual(location.getLongitude(), previousLocation.getLongitude())) {
                step = sequence + 47;
                counter = step % 128;
                return true;
            }
        }
        step = counter + 51;
        sequence = step % 128;
        if (step % 2 != 0) {
            try {
                int quotient = 18 / 0;
                return false;
            } catch (Throwable th) {
                throw th;
            }
        }
        return false;
    }

    /**
     * Builds a string of length chars from decodeTable starting at offset, combining each entry
     * with its index times decodeKey and with key; every log message in this class is produced
     * this way.
     */
    private static String decodeString(char key, int offset, int length) {
        int flag = 2 % 2;
        flag = counter + 17;
        sequence = flag % 128;
        if (flag % 2 != 0) {
        }
        char mask = key;
        int base = offset;
        int count = length;
        char[] buffer = new char[count];
        int j = 0;
        while (j < count) {
            flag = sequence + 41;
            counter = flag % 128;
            if (flag % 2 == 0) {
                buffer[j] = (char) (decodeTable[base / j] | j + decodeKey | mask);
                j += 31;
            } else {
                buffer[j] = (char) (decodeTable[base + j] ^ j * decodeKey ^ mask);
                j++;
            }
            flag = 2 % 2;
        }
        return new String(buffer);
    }

    /**
     * Loads the 677-char table and decodeKey; any failure is rethrown unchanged through rethrow,
     * so class initialization fails instead of leaving the table unset.
     */
    static void initDecodeTable() {
        try {
            char[] table = new char[677];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 677);
            decodeTable = table;
            long decodeKey = 667321477916495955L;
            VisitDetector.decodeKey = decodeKey;
        } catch (Throwable rethrow) {
            throw rethrow(rethrow);
        }
    }

    /**
     * The cast to the type parameter is erased at run time, so any Throwable, checked or not,
     * leaves here undeclared; it never returns normally, and the caller's throw only ends the
     * path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Exposes Object's identity-based hash code, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
