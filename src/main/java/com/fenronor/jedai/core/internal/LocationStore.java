/*
 * Serializes a list of clustered trips as a JSON document in the app's cache directory and returns
 * that file's absolute path. exportTrips opens the file and writes the outer object and array,
 * then passes each clustered trip to writeTrip. writeTrip writes the trip's start and stop
 * coordinates and a nested array of its trips, each with raw and local timestamps, formatted times
 * and route points. formatTimestamp renders times in a zone whose raw offset is a trip's local
 * start minus its plain start. Every key name, the file name, the log text and the date pattern
 * come from decrypt, which reads the static table prepared in the static initializer.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.util.JsonWriter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.trip.ClusteredTrip;
import com.fenronor.jedai.common.trip.Trip;
import com.fenronor.jedai.common.trip.TripRoutePoint;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One shared instance per injector; it keeps only the Context, which is used to find the cache
 * directory.
 */
@Singleton
public class LocationStore {
    private final Context context;
    /**
     * Static logger tagged with the class's simple name, shared by every method including the
     * static ones.
     */
    private static final JedAILogger logger = JedAILogger.getLogger(LocationStore.class.getSimpleName());

    @Inject
    public LocationStore(Context context) {
        this.context = context;
    }

    /**
     * Writes the given clustered trips as JSON to a file in the cache directory.
     *
     * @param clusteredTrips trips to write
     * @return the absolute path of the written file, or an empty string when the list is null
     * @throws IOException if the file cannot be written
     */
    public final String exportTrips(@Nullable List<ClusteredTrip> clusteredTrips) throws IOException {
        // A null list is logged and returns an empty string without touching the file; an empty
        // but non-null list still produces a file holding an empty array.
        if (clusteredTrips == null) {
            logger.error(decrypt((char) 646, 0, 29).intern());
            return "";
        } else {
            // The file name is fixed, so each export overwrites the previous file in the cache
            // directory.
            File outputFile = new File(this.context.getCacheDir(), decrypt((char) 0, 29, 20).intern());

            String path;
            // An IOException from opening the file or from the outer begin and end calls reaches
            // the caller, and try-with-resources still closes the JsonWriter, writer and stream in
            // reverse order.
            try (OutputStream stream = new FileOutputStream(outputFile);
                 Writer writer = new OutputStreamWriter(stream);
                 JsonWriter jsonWriter = new JsonWriter(writer)) {
                // This indent string is repeated once per nesting level of the output.
                jsonWriter.setIndent(decrypt((char) 11802, 49, 2).intern());
                jsonWriter.beginObject();
                jsonWriter.name(decrypt((char) 21513, 51, 14).intern());
                jsonWriter.beginArray();
                Iterator tripIterator = clusteredTrips.iterator();

                while (tripIterator.hasNext()) {
                    ClusteredTrip clusteredTrip = (ClusteredTrip) tripIterator.next();
                    this.writeTrip(jsonWriter, clusteredTrip);
                }

                jsonWriter.endArray();
                jsonWriter.endObject();
                // JsonWriter.close throws IOException if the document is incomplete, so an
                // unbalanced structure left by a failed writeTrip surfaces here before any path is
                // returned.
                jsonWriter.close();
                path = outputFile.getAbsolutePath();
            }

            return path;
        }
    }

    /**
     * Writes one clustered-trip object with start and stop coordinate objects, then an array with
     * one object per contained trip. IOException and IllegalStateException are logged, not
     * rethrown, so a failure leaves that object partly written and exportTrips moves on to the
     * next trip.
     */
    private void writeTrip(JsonWriter writer, ClusteredTrip clusteredTrip) {
        try {
            writer.beginObject();
            double startLatitude = clusteredTrip.getStartLocation().getLatitude();
            double startLongitude = clusteredTrip.getStartLocation().getLongitude();
            double stopLatitude = clusteredTrip.getStopLocation().getLatitude();
            double stopLongitude = clusteredTrip.getStopLocation().getLongitude();
            writer.name(decrypt((char) 38936, 238, 13).intern()).beginObject();
            writer.name(decrypt((char) 0, 251, 8).intern()).value(startLatitude);
            writer.name(decrypt((char) 57595, 259, 9).intern()).value(startLongitude);
            writer.endObject();
            writer.name(decrypt((char) 0, 268, 12).intern()).beginObject();
            writer.name(decrypt((char) 0, 251, 8).intern()).value(stopLatitude);
            writer.name(decrypt((char) 57595, 259, 9).intern()).value(stopLongitude);
            writer.endObject();
            writer.name(decrypt((char) 0, 65, 5).intern()).beginArray();
            Iterator tripIterator = clusteredTrip.getTrips().iterator();

            while (tripIterator.hasNext()) {
                Trip trip = (Trip) tripIterator.next();
                // Difference between local and UTC time, used as the time zone offset
                int offset = (int) (trip.getStartTimestampLocal() - trip.getStartTimestamp());
                writer.beginObject();
                writer.name(decrypt((char) 7340, 133, 14).intern()).value(trip.getStartTimestamp());
                writer.name(decrypt((char) 0, 147, 13).intern()).value(trip.getStopTimestamp());
                writer.name(decrypt((char) 60630, 160, 19).intern()).value(trip.getStartTimestampLocal());
                writer.name(decrypt((char) 8577, 179, 18).intern()).value(trip.getStopTimestampLocal());
                writer.name(decrypt((char) 22573, 197, 21).intern()).value(formatTimestamp(trip.getStartTimestamp(), offset));
                writer.name(decrypt((char) 0, 218, 20).intern()).value(formatTimestamp(trip.getStopTimestamp(), offset));
                writer.name(decrypt((char) 38936, 238, 13).intern()).beginObject();
                writer.name(decrypt((char) 0, 251, 8).intern()).value(trip.getStartLocation().getLatitude());
                writer.name(decrypt((char) 57595, 259, 9).intern()).value(trip.getStartLocation().getLongitude());
                writer.endObject();
                writer.name(decrypt((char) 0, 268, 12).intern()).beginObject();
                writer.name(decrypt((char) 0, 251, 8).intern()).value(trip.getStopLocation().getLatitude());
                writer.name(decrypt((char) 57595, 259, 9).intern()).value(trip.getStopLocation().getLongitude());
                writer.endObject();
                writer.name(decrypt((char) 0, 70, 5).intern()).beginArray();
                // A null route-point list still produces an empty array, so the key is present for
                // every trip.
                if (trip.getTripRoutePoints() != null) {
                    Iterator pointIterator = trip.getTripRoutePoints().iterator();

                    while (pointIterator.hasNext()) {
                        TripRoutePoint point = (TripRoutePoint) pointIterator.next();
                        writer.beginObject();
                        writer.name(decrypt((char) 38233, 280, 9).intern()).value(point.getTimestamp());
                        // Local point time is the raw timestamp plus the trip offset, e.g.
                        // 1,000,000 + 3,600,000 = 4,600,000.
                        writer.name(decrypt((char) 0, 289, 14).intern()).value(point.getTimestamp() + offset);
                        writer.name(decrypt((char) 34464, 303, 16).intern()).value(formatTimestamp(point.getTimestamp(), offset));
                        writer.name(decrypt((char) 0, 251, 8).intern()).value(point.getLatitude());
                        writer.name(decrypt((char) 57595, 259, 9).intern()).value(point.getLongitude());
                        writer.endObject();
                    }

                }

                writer.endArray();
                writer.endObject();
            }

            writer.endArray();
            writer.endObject();
        } catch (IOException | IllegalStateException e) {
            // Only the exception message is logged, not the stack trace.
            logger.error(decrypt((char) 0, 75, 58).intern(), e.getMessage());
        }

    }

    /**
     * Formats a timestamp in a time zone shifted by the given offset.
     *
     * @param timestamp time in milliseconds
     * @param offset raw time zone offset in milliseconds
     */
    @NonNull
    private static String formatTimestamp(long timestamp, int offset) {
        // A new zone and formatter are built on each call, so no SimpleDateFormat, which is not
        // thread-safe, is shared between calls.
        TimeZone timeZone = TimeZone.getTimeZone(decrypt((char) 57970, 319, 3).intern());
        // Replaces the zone's base offset, so an offset of 3,600,000 shows the instant one hour
        // later than at offset zero.
        timeZone.setRawOffset(offset);
        // A fixed locale keeps digits and month or day names the same whatever the device locale
        // is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decrypt((char) 9110, 322, 24).intern(), Locale.UK);
        simpleDateFormat.setTimeZone(timeZone);
        String formatted = simpleDateFormat.format(timestamp);
        // Every occurrence of one fixed character in the formatted text is replaced by a fixed
        // six-character string.
        String result = formatted.replace(decrypt((char) 0, 346, 1).intern(), decrypt((char) 32179, 347, 6).intern());
        return result;
    }

    /**
     * Table and salt read by decrypt; the static initializer sets both before any decrypt call can
     * run.
     */
    private static char keyChars[];
    private static long keySalt;

    static {
        initKeys();
    }

    // Decodes a string from the key table at the given offset
    private static String decrypt(char key, int offset, int length) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (int) (keyChars[offset + index] ^ index * keySalt ^ key);
        }
        return new String(chars);
    }

    static void initKeys() {
        keyChars = new char[]{};
        keySalt = -6105788688943485456L;
    }
}
