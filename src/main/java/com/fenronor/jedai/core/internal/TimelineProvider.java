/*
 * Builds a timeline for a time window by reading stored activity and visit rows from SQLite,
 * adding the in-progress activity and visit held by the device status, and reconciling them into
 * one ordered list of lines. getTimeline drives every step: query both tables, append the live
 * items and sort each list by start, drop activities that lie within a visit, split activities
 * that span closed visits, merge nearby activities of the same kind, sort all lines together, then
 * trim overlaps and drop short lines in fixLineGaps. Query text, column names, log messages and
 * labels all come from decryptString over a static char table that the static initializer fills
 * before any method can run. The merge and gap-fixing steps change line objects in place rather
 * than copying them.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.timeline.ActivityLine;
import com.fenronor.jedai.common.timeline.Line;
import com.fenronor.jedai.common.timeline.Timeline;
import com.fenronor.jedai.common.timeline.VisitLine;
import com.fenronor.jedai.common.visit.Visit;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;
import com.fenronor.jedai.core.storage.database.DatabaseHelper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * User activities timeline provider.
 */
@Singleton
public class TimelineProvider implements ExtendedTimeline {

    /**
     * Shared logger, used for a warning when no readable database is available and for errors when
     * a query returns no cursor.
     */
    private static final JedAILogger LOGGER = JedAILogger.getLogger(TimelineProvider.class);


    /**
     * Serves both table queries; it is cast to DatabaseHelper to reach getReadableDatabaseSafe,
     * which may return null.
     */
    private final JedAIDatabaseHelper databaseHelper;
    /**
     * Source of the in-progress activity and visit, which getTimeline adds to the queried rows as
     * open lines.
     */
    private final DeviceStatus detectionResult;
    /**
     * Its dbHelper is used only to look up the start and stop locations of the current activity.
     */
    private final LocationDao locationDao;
    /**
     * Clock used to give open lines a duration of "now minus start".
     */
    private final SystemTime systemTime;

    @Inject
    public TimelineProvider(
            Context context,
            JedAIDatabaseHelper databaseHelper,
            DeviceStatus detectionResult,
            LocationDao locationDao,
            SharedPreferencesFactoryImpl sharedPreferencesFactory,
            SystemTime systemTime) {
        // The collaborators are stored as given; the preferences lookup below keeps no result in a
        // field.
        this.databaseHelper = databaseHelper;
        this.detectionResult = detectionResult;
        this.locationDao = locationDao;
        sharedPreferencesFactory.getPreferences(context, decryptString('\u43f1', 0, 8).intern());
        this.systemTime = systemTime;
    }

    @Override
    public Timeline getTimeline(long startTimestamp, long stopTimestamp) {

        // Stays null when no database can be opened, so the returned Timeline then carries a null
        // line list rather than an empty one.
        List<Line> timelineLines = null;

        // The safe getter may return null, for example when the database cannot be opened, and
        // that case is handled just below.
        SQLiteDatabase database = ((DatabaseHelper) databaseHelper).getReadableDatabaseSafe();
        if (database == null) {
            // Nothing is queried in this branch; the method still returns a Timeline for the
            // requested window.
            LOGGER.warning(decryptString('\u06f9', 8, 32).intern());
        } else {

            // Collects visit lines and merged activity lines for the final combined sort.
            List<Line> activityLinesByTime = new ArrayList<>();

            // Both queries bind the window start and stop as their two arguments, in that order.
            List<ActivityLine> activityLines =
                    queryActivities(database, startTimestamp, stopTimestamp);
            List<VisitLine> visitsLines = queryVisits(database, startTimestamp, stopTimestamp);

            // Add current activity to the list
            List<ActivityLine> newActivityLines =
                    new ArrayList<>(activityLines);

            // The live activity is not among the queried rows, so it is added here as an open line
            // when isActivityIncluded allows it.
            Activity currentActivity = detectionResult.getCurrentActivity();

            // The current visit is passed in so that activities starting after the live visit
            // began can be left out.
            if (isActivityIncluded(currentActivity, detectionResult.getCurrentVisit(), stopTimestamp)) {

                // A location that cannot be found gives coordinates of 0 for that end of the line.
                long startLocationId = currentActivity.getStartLocationId();
                Location startLocation = LocationDao.getLocation(
                        ((DatabaseHelper) locationDao.dbHelper).getReadableDatabaseSafe(), startLocationId);
                long stopLocationId = currentActivity.getStopLocationId();
                Location stopLocation = LocationDao.getLocation(
                        ((DatabaseHelper) locationDao.dbHelper).getReadableDatabaseSafe(), stopLocationId);

                // The duration runs up to the current time rather than to a stop. For example, a
                // start of 1,000,000 ms and a clock reading of 1,300,000 ms give 300,000 ms (five
                // minutes), which fixLineGaps would still drop, since it keeps only lines longer
                // than five minutes.
                ActivityLine newActivityLine = new ActivityLine(
                        currentActivity.getId(),
                        currentActivity.getStartTimestamp(), currentActivity.getStartTimestampLocal(),
                        currentActivity.getStopTimestamp(), currentActivity.getStopTimestampLocal(),
                        systemTime.currentTimeMillis() - currentActivity.getStartTimestamp(),
                        true,
                        currentActivity.getActivityType(),
                        currentActivity.getVehicleType(),
                        startLocation != null ? startLocation.getLatitude() : 0,
                        startLocation != null ? startLocation.getLongitude() : 0,
                        stopLocation != null ? stopLocation.getLatitude() : 0,
                        stopLocation != null ? stopLocation.getLongitude() : 0,
                        getTransportationModeName(
                                currentActivity.getActivityType(),
                                currentActivity.getVehicleType()),
                        currentActivity.getRole());

                // The live line is appended at the end, so the list is re-sorted to restore
                // start-time order.
                newActivityLines.add(newActivityLine);
                // Sort lines according to start time
                Collections.sort(
                        newActivityLines,
                        (activityLine1, activityLine2) ->
                                Long.compare(
                                        activityLine1.getStartTimestamp(),
                                        activityLine2.getStartTimestamp()));
            }

            // From here on, the copy that may hold the live activity is the list that is filtered,
            // split and merged.
            activityLines = newActivityLines;

            // Add current visit to the list
            List<VisitLine> newVisitLines = new ArrayList<>(visitsLines);
            Visit currentVisit = detectionResult.getCurrentVisit();
            // The live visit is added only when the window ends after the visit was entered.
            if (currentVisit != null && stopTimestamp > currentVisit.getEnterDateTime()) {
                // These defaults stand whenever the visit has no POI or a POI field is empty;
                // readVisits uses the same defaults for stored rows, so stored and live visits
                // show the same label.
                String visitName = decryptString('\u3079', 40, 5).intern();
                String visitExtra = decryptString('\0', 45, 4).intern();
                String visitType = decryptString('\0', 45, 4).intern();
                // A poiId of -1 marks a live visit without a POI.
                long poiId = -1;
                Poi poi = currentVisit.getPoiModel();
                if(poi != null) {
                    if(!TextUtils.isEmpty(poi.getName()))
                        visitName = poi.getName();
                    if(!TextUtils.isEmpty(poi.getType()))
                        visitType = poi.getType();
                    if(!TextUtils.isEmpty(poi.getExtra()))
                        visitExtra = poi.getExtra();
                    poiId = poi.getId();
                }

                // Open visit line whose duration, like the live activity's, is measured up to the
                // current time.
                VisitLine newVisit = new VisitLine(
                        currentVisit.getId(),
                        currentVisit.getEnterDateTime(),
                        currentVisit.getEnterDateTimeLocal(),
                        currentVisit.getExitDateTime(),
                        currentVisit.getExitDateTimeLocal(),
                        systemTime.currentTimeMillis() - currentVisit.getEnterDateTime(),
                        true,
                        visitName,
                        currentVisit.getLatitude(),
                        currentVisit.getLongitude(),
                        poiId,
                        currentVisit.getPoiAlgorithmType(),
                        visitType,
                        visitExtra);
                // Appended at the end, so the sort below puts it back into start-time order.
                newVisitLines.add(newVisit);

                // Sort lines according to start time
                Collections.sort(
                        newVisitLines,
                        new Comparator<VisitLine>() {
                            @Override
                            public int compare(VisitLine visitLine1, VisitLine visitLine2) {
                                return Long.compare(
                                        visitLine1.getStartTimestamp(), visitLine2.getStartTimestamp());
                            }
                        });
            }

            visitsLines = newVisitLines;

            // Enters only when at least one list has lines; with both empty, activityLinesByTime
            // stays empty and the result is an empty list.
            if (Math.max(activityLines.size(), visitsLines.size()) > 0) {

                // Cut activities according to visits
                List<ActivityLine> activitiesOutsideVisits =
                        filterActivitiesOutsideVisits(activityLines, visitsLines);
                List<ActivityLine> activitiesInsideVisits =
                        collectActivitiesInsideVisits(activityLines, visitsLines);
                // ArrayList.removeAll removes every occurrence, so an activity collected more than
                // once, or collected by both helpers, is still removed completely.
                activityLines.removeAll(activitiesOutsideVisits);
                activityLines.removeAll(activitiesInsideVisits);
                // Spanning activities come back as pieces cut around each contained visit, and
                // those pieces join the remaining activities.
                activitiesInsideVisits = splitActivitiesByVisits(activitiesInsideVisits, visitsLines);
                activityLines.addAll(activitiesInsideVisits);

                // Visits are added as they are, while activities pass through mergeActivities
                // first.
                activityLinesByTime.addAll(visitsLines);
                activityLinesByTime.addAll(mergeActivities(activityLines));
            }

            // Orders by start time and breaks ties by stop time, with a stop of 0 counting as the
            // latest. For example, lines starting together with stops 500 and 0 are ordered 500
            // first, then 0.
            Collections.sort(
                    activityLinesByTime,
                    new Comparator<Line>() {
                        @Override
                        public int compare(Line lhs, Line rhs) {
                            int startCompare = Long.compare(lhs.getStartTimestamp(), rhs.getStartTimestamp());
                            return startCompare == 0 ?
                                    Long.compare(lhs.getStopTimestamp() == 0 ? Long.MAX_VALUE : lhs.getStopTimestamp(),
                                            rhs.getStopTimestamp() == 0 ? Long.MAX_VALUE : rhs.getStopTimestamp())
                                    : startCompare;
                        }
                    });

            // fixLineGaps compares neighbouring lines, so it needs the sorted order produced just
            // above.
            timelineLines = fixLineGaps(activityLinesByTime);
        }

        return new Timeline(startTimestamp, stopTimestamp, timelineLines);
    }

    /**
     * Decides whether the live activity joins the timeline. It is left out when absent, when its
     * type is 2, when it starts after the window stop, or when it starts at or after the entry of
     * the current visit, unless its type is 4. For example, with a visit entered at 100 and an
     * activity starting at 150, type 8 is left out but type 4 is kept.
     */
    private static boolean isActivityIncluded(
            Activity activity, Visit currentVisit, long timelineStopTimestamp) {
        if (activity == null) {
            return false;
        }

        if (activity.getActivityType() == 2) {
            return false;
        }

        // The comparison is at-or-after, so an activity starting at the very moment of visit entry
        // is also left out.
        if (currentVisit != null && currentVisit.getEnterDateTime() <= activity.getStartTimestamp()
                    && activity.getActivityType()
                    != 4) {
            return false;
        }

        // A window ending exactly at the activity start still includes it.
        if (timelineStopTimestamp < activity.getStartTimestamp()) {
            return false;
        }
        return true;
    }

    /**
     * Collects closed activities that start at or after a visit's start and end no later
     * than its stop, or at any time when that visit is still open.
     */
    @NonNull
    private static List<ActivityLine> filterActivitiesOutsideVisits(
            List<ActivityLine> activityLines, List<VisitLine> visitLines) {
        // Lines here are the same objects as in the input list, so the caller can remove them from
        // it.
        List<ActivityLine> activitiesOutofVisits = new ArrayList<>();

        for (ActivityLine activityLine : activityLines) {
            for (VisitLine visitLine : visitLines) {
                // Open activities are never collected. A closed activity that lies within several
                // visits is added once per matching visit.
                if (!activityLine.isOpen()) {
                    // An open visit has no usable stop, so any closed activity starting at or
                    // after its start counts as lying within it.
                    if (activityLine.getStartTimestamp() >= visitLine.getStartTimestamp() &&
                            (activityLine.getStopTimestamp() <= visitLine.getStopTimestamp()
                            || visitLine.isOpen())) {
                        activitiesOutofVisits.add(activityLine);
                    }

                }
            }
        }

        return activitiesOutofVisits;
    }

    /**
     * Collects activities, except vehicle types 8 and 32, that fully contain a closed visit.
     */
    @NonNull
    private static List<ActivityLine> collectActivitiesInsideVisits(
            List<ActivityLine> activityLines, List<VisitLine> visitLines) {
        // Holds the same objects as the input, so the caller can remove them and then split them.
        List<ActivityLine> activitiesInsideVisits = new ArrayList<>();

        for (ActivityLine activityLine : activityLines) {
            for (VisitLine visitLine : visitLines) {
                // A stop of 0 means the visit has not ended, so it cannot be contained and is
                // skipped.
                if (visitLine.getStopTimestamp() != 0) {
                    // Vehicle types 8 and 32 are never collected, so activities of those types
                    // stay whole even across a visit.
                    if ((activityLine.getVehicleType() != 32
                            && activityLine.getVehicleType() != 8)) {
                        if (activityLine.getStartTimestamp() <= visitLine.getStartTimestamp()
                                && activityLine.getStopTimestamp() >= visitLine.getStopTimestamp()) {
                            activitiesInsideVisits.add(activityLine);
                            // each activity is collected at most once
                            break;
                        }
                    }
                }
            }
        }

        return activitiesInsideVisits;
    }

    /**
     * Maps each activity to the closed visits it fully contains.
     */
    @NonNull
    private static Map<ActivityLine,List<VisitLine>> groupVisitsByActivity (
             List<ActivityLine> activityLines, List<VisitLine> visitLines) {
        // Keyed by ActivityLine in a HashMap, so the split loop visits activities in no set order;
        // mergeActivities sorts the pieces afterwards.
        Map<ActivityLine,List<VisitLine>> map = new HashMap<>();

        for(ActivityLine activityLine : activityLines){
            // Visits are added in list order. The cut points below therefore advance correctly
            // only when this list is ordered by start time.
            List<VisitLine> visitedInMiddle = new ArrayList<>();
            for(VisitLine visitLine : visitLines){
                // Open visits are skipped here as well, matching the rule in
                // collectActivitiesInsideVisits.
                if (visitLine.getStopTimestamp() != 0) {
                    if ((activityLine.getStartTimestamp() <= visitLine.getStartTimestamp()
                            && activityLine.getStopTimestamp() >= visitLine.getStopTimestamp())) {
                        visitedInMiddle.add(visitLine);
                    }
                }
            }

            map.put(activityLine, visitedInMiddle);
        }
        return map;
    }

    /**
     * For each activity, this emits a piece from a running start up to each contained visit's
     * start, then moves the running start to that visit's stop. A final tail piece runs to the
     * activity's stop. For example, an activity from 10:00 to 11:00 containing a visit from 10:20
     * to 10:30 yields 10:00–10:20 and 10:30–11:00. All pieces are closed and keep the id, types,
     * role, label and the original end coordinates.
     */
    private static List<ActivityLine> splitActivitiesByVisits(
            List<ActivityLine> activityLines, List<VisitLine> visitLines) {

        // An empty input gives a new empty list instead of reaching the map-building step.
        if(activityLines.isEmpty())return new ArrayList<>();

        List<ActivityLine> activities = new ArrayList<>();
        Map<ActivityLine,List<VisitLine>> map = groupVisitsByActivity(activityLines,visitLines);

        for (Iterator<Map.Entry<ActivityLine, List<VisitLine>>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<ActivityLine, List<VisitLine>> entry = it.next();
            ActivityLine activity = entry.getKey();
            long startTimestamp = activity.getStartTimestamp();
            long startTimestampLocal = activity.getStartTimestampLocal();

            // break this activity into list of smaller activities during stay point
            for (VisitLine visitLine : entry.getValue()) {
                ActivityLine newActivity = new ActivityLine(activity.getId(),
                        startTimestamp, startTimestampLocal,
                        visitLine.getStartTimestamp(), visitLine.getStartTimestampLocal(),
                        visitLine.getStartTimestamp() - startTimestamp,
                        false,
                        activity.getActivityType(),
                        activity.getVehicleType(),
                        activity.getStartLocationLatitude(),
                        activity.getStartLocationLongitude(),
                        activity.getStopLocationLatitude(),
                        activity.getStopLocationLongitude(),
                        activity.getName(),
                        activity.getRole());
                // The next piece starts when this visit ends, so the time spent in the visit is
                // left out of the activity.
                startTimestamp = visitLine.getStopTimestamp();
                startTimestampLocal = visitLine.getStopTimestampLocal();
                // Leading pieces are kept whatever their length; fixLineGaps later drops those of
                // five minutes or less.
                activities.add(newActivity);
            }

            // create last activity splitted by visits
            ActivityLine newActivity = new ActivityLine(activity.getId(),
                    startTimestamp, startTimestampLocal,
                    activity.getStopTimestamp(), activity.getStopTimestampLocal(),
                    activity.getStopTimestamp() - startTimestamp,
                    false,
                    activity.getActivityType(),
                    activity.getVehicleType(),
                    activity.getStartLocationLatitude(),
                    activity.getStartLocationLongitude(),
                    activity.getStopLocationLatitude(),
                    activity.getStopLocationLongitude(),
                    activity.getName(),
                    activity.getRole());

            // Keeps the tail only when it lasts more than 300,000 ms. An exactly five-minute tail
            // is dropped, and an activity whose contained visit ends at its own stop leaves a
            // zero-length tail, which is also dropped.
            if(newActivity.getDuration() > TimeUnit.MINUTES.toMillis(5L))
                activities.add(newActivity);


        }

        return activities;
    }

    /**
     * Sorts the given list in place by start time, then folds each run of like activities into its
     * first line. That first line is changed in place and stands for the whole run.
     */
    private List<ActivityLine> mergeActivities(List<ActivityLine> activities) {

        // With zero or one activity there is nothing to merge, and the same list is returned.
        if (activities.size() <= 1) {
            return activities;
        }

        // sort activities by start timestamp
        Collections.sort(activities, new Comparator<ActivityLine>() {
            @Override
            public int compare(ActivityLine lhs, ActivityLine rhs) {
                return Long.compare(lhs.getStartTimestamp(), rhs.getStartTimestamp());
            }
        });

        List<ActivityLine> list = new ArrayList<>();

        for (int i = 0; i < activities.size(); i++) {
            ActivityLine thisActivity = activities.get(i);

            if (i < activities.size() - 1) {
                ActivityLine nextActivity = activities.get(i + 1);

                // if 2 activities are in same type and time in between is less than max stay duration (3min), merge them
                if (nextActivity.getActivityType() == thisActivity.getActivityType()
                        && nextActivity.getVehicleType() == thisActivity.getVehicleType()
                        && nextActivity.getRole() == thisActivity.getRole()
                        && nextActivity.getStartTimestamp() < thisActivity.getStopTimestamp()
                        + TimeUnit.MINUTES.toMillis(3L)) {
                    // The merged line takes the later line's stop time and stop coordinates, and
                    // its duration is recomputed from the new span.
                    thisActivity.setStopTimestamp(nextActivity.getStopTimestamp());
                    thisActivity.setStopTimestampLocal(nextActivity.getStopTimestampLocal());
                    thisActivity.setDuration(thisActivity.getStopTimestamp() -
                            thisActivity.getStartTimestamp());
                    thisActivity.setStopLocationLatitude(nextActivity.getStopLocationLatitude());
                    thisActivity.setStopLocationLongitude(nextActivity.getStopLocationLongitude());

                    // carry the merged activity on, to compare it with the one after
                    activities.set(i + 1, thisActivity);
                    continue;
                }
            }

            // Only the last line of each merged run, or a line that merges with nothing, reaches
            // the result.
            list.add(thisActivity);
        }

        return list;
    }

    /**
     * Trims overlaps between neighbouring visit and activity lines and removes lines
     * lasting five minutes or less.
     */
    private static List<Line> fixLineGaps(List<Line> activityLines) {

        if (activityLines.size() > 1) {
            // i points at the second line of the pair being compared.
            int i = 1;
            while (i < activityLines.size()) {
                Line thisLine = activityLines.get(i - 1);
                Line nextLine = activityLines.get(i);
                // Overlaps are trimmed only between a visit and an activity: an activity after a
                // visit starts when the visit stops, and an activity before a visit ends when the
                // visit starts. Two overlapping visits or two overlapping activities are left as
                // they are. For example, an activity from 10:00 to 10:20 followed by a visit
                // starting at 10:15 becomes 10:00–10:15.
                if (thisLine.getStopTimestamp() > nextLine.getStartTimestamp()) {
                    if (thisLine instanceof VisitLine && nextLine instanceof ActivityLine) {
                        nextLine.setStartTimestamp(thisLine.getStopTimestamp());
                        nextLine.setStartTimestampLocal(thisLine.getStopTimestampLocal());
                        nextLine.setDuration(nextLine.getStopTimestamp() - nextLine.getStartTimestamp());
                    } else if (thisLine instanceof ActivityLine && nextLine instanceof VisitLine) {
                        thisLine.setStopTimestamp(nextLine.getStartTimestamp());
                        thisLine.setStopTimestampLocal(nextLine.getStartTimestampLocal());
                        thisLine.setDuration(thisLine.getStopTimestamp() - thisLine.getStartTimestamp());
                    }
                }

                // Durations here are the stored values, which for queried rows come from the
                // duration column. After the later line is removed, i ends up where it was, so the
                // line that moved into its slot is compared with the same predecessor.
                if(nextLine.getDuration() <= TimeUnit.MINUTES.toMillis(5L)){
                    activityLines.remove(nextLine);
                    i = Math.max(1, i - 1);
                }
                // The earlier line is checked as well, so a short first line is removed too.
                // Removals pull i back, with a floor of 1, so each remaining neighbour pair is
                // still compared.
                if(thisLine.getDuration() <= TimeUnit.MINUTES.toMillis(5L)){
                    activityLines.remove(thisLine);
                    i = Math.max(1, i - 1);
                }
                i++;
            }
        }

        return activityLines;
    }

    /**
     * The cursor is closed by try-with-resources whatever the outcome; a null cursor is logged and
     * gives an empty list.
     */
    @NonNull
    private List<ActivityLine> queryActivities(
            SQLiteDatabase database, long startTimestamp, long stopTimestamp) {
        String activitiesQuery = decryptString('\ud885', 49, 691).intern();
        try (Cursor cursor =
                     database.rawQuery(
                             activitiesQuery,
                             new String[] {String.valueOf(startTimestamp), String.valueOf(stopTimestamp)})) {

            List<ActivityLine> activityLines = new ArrayList<>();
            if (cursor == null) {
                LOGGER.error(decryptString('\u0b42', 740, 43).intern());
            } else {
                // Rows are appended in the order the query returns them.
                readActivities(cursor, activityLines);
            }
            return activityLines;
        }
    }

    /**
     * Gives the label for a type pair: for activity type 4 it depends on the vehicle type,
     * otherwise on the activity type. Any unlisted value falls to a default label in its branch.
     */
    private static String getTransportationModeName(int activityType, int vehicleType) {

        if (activityType == 4) {
            switch (vehicleType) {
                case 2:
                    return decryptString('\0', 783, 8).intern();
                case 4:
                    return decryptString('\ub1c7', 791, 8).intern();
                case 8:
                    return decryptString('\0', 799, 10).intern();
                case 16:
                    return decryptString('\ua860', 809, 9).intern();
                case 32:
                    return decryptString('\u2cf6', 818, 10).intern();
                default:
                    return decryptString('\0', 828, 12).intern();
            }
        } else {
            switch (activityType) {
                case 2:
                    return decryptString('\u6602', 840, 10).intern();
                case 8:
                    return decryptString('\uf092', 850, 7).intern();
                case 16:
                    return decryptString('\0', 857, 7).intern();
                case 32:
                    return decryptString('\u4ff6', 864, 7).intern();
                case 64:
                    return decryptString('\0', 871, 8).intern();
                default:
                    return decryptString('\0', 879, 9).intern();
            }
        }
    }

    /**
     * Reads every remaining row into a closed ActivityLine, taking its duration from the stored
     * column and its label from getTransportationModeName. Column positions are looked up by name
     * on each row.
     */
    private static void readActivities(
            Cursor cursor, List<ActivityLine> activityLines) {
        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndex(decryptString('\0', 888, 2).intern()));
            long startTimestamp = cursor.getLong(cursor.getColumnIndex(decryptString('\0', 890, 14).intern()));
            long startTimestampLocal =
                    cursor.getLong(cursor.getColumnIndex(decryptString('\u77e7', 904, 19).intern()));
            long stopTimestamp = cursor.getLong(cursor.getColumnIndex(decryptString('\u46f3', 923, 13).intern()));
            long stopTimestampLocal =
                    cursor.getLong(cursor.getColumnIndex(decryptString('\0', 936, 18).intern()));
            int activityType = cursor.getInt(cursor.getColumnIndex(decryptString('\0', 954, 12).intern()));
            int vehicleType = cursor.getInt(cursor.getColumnIndex(decryptString('\u4e3b', 966, 11).intern()));
            double startLatitude =
                    cursor.getDouble(cursor.getColumnIndex(decryptString('\ud151', 977, 13).intern()));
            double startLongitude =
                    cursor.getDouble(cursor.getColumnIndex(decryptString('\0', 990, 14).intern()));
            double stopLatitude =
                    cursor.getDouble(cursor.getColumnIndex(decryptString('\0', 1004, 12).intern()));
            double stopLongitude =
                    cursor.getDouble(cursor.getColumnIndex(decryptString('\u9ffd', 1016, 13).intern()));
            long duration = cursor.getLong(cursor.getColumnIndex(decryptString('\u5604', 1029, 8).intern()));
            int role = cursor.getInt(cursor.getColumnIndex(decryptString('\uf059', 1037, 4).intern()));

            ActivityLine activityLine =
                    new ActivityLine(
                            id,
                            startTimestamp,
                            startTimestampLocal,
                            stopTimestamp,
                            stopTimestampLocal,
                            duration,
                            false,
                            activityType,
                            vehicleType,
                            startLatitude,
                            startLongitude,
                            stopLatitude,
                            stopLongitude,
                            getTransportationModeName(activityType, vehicleType),
                            role);
            activityLines.add(activityLine);
        }
    }

    /**
     * Runs the visit query with the same two bound arguments and null-cursor handling as
     * queryActivities, including the same error message.
     */
    @NonNull
    private static List<VisitLine> queryVisits(
            SQLiteDatabase database, long startTimestamp, long stopTimestamp) {
        String visitsQuery = decryptString('\u54e2', 1041, 556).intern();

        try (Cursor cursor =
                     database.rawQuery(
                             visitsQuery,
                             new String[] {String.valueOf(startTimestamp), String.valueOf(stopTimestamp)})) {

            List<VisitLine> visitsList = new ArrayList<>();

            if (cursor == null) {
                LOGGER.error(decryptString('\u0b42', 740, 43).intern());
            } else {
                readVisits(cursor, visitsList);
            }
            return visitsList;
        }
    }

    /**
     * Reads every remaining row into a closed VisitLine, taking its duration from the stored
     * column and replacing missing POI text with defaults.
     */
    private static void readVisits(Cursor cursor, List<VisitLine> visitsList) {
        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndex(decryptString('\0', 888, 2).intern()));
            long visitEnterDate = cursor.getLong(cursor.getColumnIndex(decryptString('\ub7cf', 1597, 14).intern()));
            long visitEnterDateLocal =
                    cursor.getLong(cursor.getColumnIndex(decryptString('\0', 1611, 19).intern()));
            long visitExitDate = cursor.getLong(cursor.getColumnIndex(decryptString('\ub580', 1630, 13).intern()));
            long visitExitDateLocal =
                    cursor.getLong(cursor.getColumnIndex(decryptString('\0', 1643, 18).intern()));
            double visitLatitude = cursor.getDouble(cursor.getColumnIndex(decryptString('\0', 1661, 8).intern()));
            double visitLongitude = cursor.getDouble(cursor.getColumnIndex(decryptString('\uabf6', 1669, 9).intern()));
            long visitDuration = cursor.getLong(cursor.getColumnIndex(decryptString('\u5604', 1029, 8).intern()));
            long poiId = cursor.getLong(cursor.getColumnIndex(decryptString('\0', 1678, 5).intern()));
            int poiAlgorithmType = cursor.getInt(cursor.getColumnIndex(decryptString('\uea67', 1683, 13).intern()));
            String poiType = cursor.getString(cursor.getColumnIndex(decryptString('\uf1ee', 1696, 4).intern()));
            String extra = cursor.getString(cursor.getColumnIndex(decryptString('\u8825', 1700, 5).intern()));
            String poiName = cursor.getString(cursor.getColumnIndex(decryptString('\ufd74', 1705, 4).intern()));
            // A name that is null, empty, or equal (ignoring case) to the value getTimeline uses
            // as its default extra and type is replaced by the default name that getTimeline gives
            // a live visit.
            if (poiName != null) {
                if (!TextUtils.isEmpty(poiName)) {
                    if (poiName.equalsIgnoreCase(decryptString('\0', 45, 4).intern()))
                        poiName = decryptString('\u3079', 40, 5).intern();
                } else {
                    poiName = decryptString('\u3079', 40, 5).intern();
                }
            } else {
                poiName = decryptString('\u3079', 40, 5).intern();
            }
            // The type follows the same rule as the name and gets the same replacement.
            if (poiType != null) {
                if (!TextUtils.isEmpty(poiType)) {
                    if (poiType.equalsIgnoreCase(decryptString('\0', 45, 4).intern()))
                        poiType = decryptString('\u3079', 40, 5).intern();
                } else {
                    poiType = decryptString('\u3079', 40, 5).intern();
                }
            } else {
                poiType = decryptString('\u3079', 40, 5).intern();
            }
            // A null or empty extra gets the same default that getTimeline gives a live visit's
            // extra and type.
            if (extra != null) {
                if (!TextUtils.isEmpty(extra)) {
                    if (extra.equalsIgnoreCase(decryptString('\0', 45, 4).intern()))
                        extra = decryptString('\0', 45, 4).intern();
                } else {
                    extra = decryptString('\0', 45, 4).intern();
                }
            } else {
                extra = decryptString('\0', 45, 4).intern();
            }

            VisitLine visitLine =
                    new VisitLine(
                            id,
                            visitEnterDate,
                            visitEnterDateLocal,
                            visitExitDate,
                            visitExitDateLocal,
                            visitDuration,
                            false,
                            poiName,
                            visitLatitude,
                            visitLongitude,
                            poiId,
                            poiAlgorithmType,
                            poiType,
                            extra);
            visitsList.add(visitLine);
        }
    }

	/**
	 * Builds length chars from the table starting at offset. Each char is the table char XOR the
	 * low 16 bits of k times xorKey XOR key. At k = 0 the middle term is 0, so with key '\0' the
	 * first char equals the table char. offset + length must stay within the 1709 table entries,
	 * and callers intern the result so equal strings share one instance.
	 */
	private static String decryptString(char key, int offset, int length) {
        char[] chars = new char[length];
        for(int k = 0; k < length; k++)
            chars[k] = (char) (charTable[offset + k] ^ (k * xorKey) ^ key);
        return new String(chars);
    }
    /**
     * Filled once by the static initializer before any decryptString call; all calls read it and
     * none change it.
     */
    private static char[] charTable;
    /**
     * Multiplied by the char index in decryptString; only the low 16 bits of each product affect
     * the output.
     */
    private static long xorKey;
    static {
        loadCharTable();
    }
    /**
     * Reads the ISO-8859-1 bytes as big-endian chars, two bytes per char (ByteBuffer's default
     * order), and copies 1709 of them into the table.
     */
    static void loadCharTable() {
        final String table = "";
        try {
            char[] tmp = new char[1709];
            ByteBuffer.wrap(table.getBytes("ISO-8859-1")).asCharBuffer().get(tmp, 0, 1709);
            charTable = tmp;
        } catch (java.io.UnsupportedEncodingException e) {
            // ISO-8859-1 is a standard charset, so this branch is not expected to run; it is
            // wrapped so the static initializer need not declare a checked exception.
            throw new RuntimeException(e);
        }
        xorKey = -6888233763056257152L;
    }
}
