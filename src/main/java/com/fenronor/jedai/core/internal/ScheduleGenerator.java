/*
 * Builds a day schedule of percentage cells from the activity and place slots that SlotRepository
 * returns. getSchedule splits the day into intervals of granularity minutes. It puts all activity
 * slots under one key and place slots under one key per place type and name. For each interval,
 * groupsFor finds which keys have slots covering it and how often, and each group's share becomes
 * an ActivityCell or PlaceCell. Shares below min, plus what rounding loses, go into one OtherCell
 * per interval; optionally mergeCells joins touching equal cells, and the result is sorted by
 * start time.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.schedule.ActivityCell;
import com.fenronor.jedai.common.schedule.Cell;
import com.fenronor.jedai.common.schedule.JedAISchedule;
import com.fenronor.jedai.common.schedule.OtherCell;
import com.fenronor.jedai.common.schedule.PlaceCell;
import com.fenronor.jedai.common.schedule.Schedule;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ScheduleGenerator implements JedAISchedule {

    private SlotRepository slotRepository;

    static {
        initKey();
    }

    @Inject
    public ScheduleGenerator(SlotRepository slotRepository) {
        this.slotRepository = slotRepository;
    }

    /**
     * Granularity must not be zero, since it divides the 1440 minutes of a day; with 15 there are
     * 96 intervals and the repository is queried with 900 seconds. A granularity that does not
     * divide 1440 leaves the day's tail uncovered, for example 7 gives 205 intervals ending at
     * minute 1435.
     */
    @Override
    public Schedule getSchedule(int startTime, int endTime, int min, int step, int granularity, boolean merge) {
        List<Cell> cells;
        int intervalSeconds = (int) TimeUnit.MINUTES.toSeconds(granularity);
        Map<String, List<? extends SlotRepository.Slot>> wrappedEntries = new HashMap<>();
        List<SlotRepository.ActivitySlot> activities = slotRepository.getActivitySlots(intervalSeconds);

        if (!activities.isEmpty()) {
            // All activity slots form one group under a single fixed key, and that key is added
            // only when there is at least one activity slot.
            wrappedEntries.put(decrypt(9, 173, 3, "", false).intern(), activities);
        }

        wrappedEntries.putAll(groupEntriesByKey(intervalSeconds));

        // These values are matched against each slot's days list in countCoverage and isCovered; a
        // slot day that is not in this list contributes nothing.
        List<Integer> intervals = SlotRepository.expandHours(startTime, endTime);
        int minutesPerDay = (int) TimeUnit.DAYS.toMinutes(1);
        int totalIntervalsPerDay = minutesPerDay / granularity;

        cells = buildCells(wrappedEntries, totalIntervalsPerDay, granularity, step, intervals, min);

        if (merge) {
            cells = mergeCells(cells);
        }

        // Collections.sort is stable, so cells with the same start keep the order buildCells gave
        // them, which follows the HashMap iteration order of the keys.
        Collections.sort(cells, new Comparator<Cell>() {
            @Override
            public final int compare(Cell cell, Cell other) {
                return Integer.compare(cell.getStartTime(), other.getStartTime());
            }
        });

        return new Schedule(cells);
    }

    /**
     * Interval i spans minutes i*granularity to i*granularity+granularity, so i=5 at granularity
     * 15 spans 75 to 90. Cells are appended interval by interval, which mergeCells relies on to
     * chain a cell to the one in the next interval.
     */
    private List<Cell> buildCells(Map<String, List<? extends SlotRepository.Slot>> wrappedEntries,
                                  int totalIntervalsPerDay, int granularity, int step, List<Integer> intervals, int min) {
        List<Cell> cells = new ArrayList<>();
        for (int i = 0; i < totalIntervalsPerDay; i++) {
            RouteGroups groups = groupsFor(wrappedEntries, i, intervals, totalIntervalsPerDay);
            int totalValue = sumGroups(groups);

            int intervalStart = i * granularity;
            int intervalEnd = intervalStart + granularity;

            int usedPercentage = 0;
            List<Cell> groupedEntries = new ArrayList<>();

            for (Group group : groups.groups) {
                if (group.items != null && !group.items.isEmpty()) {
                    // Example: coverage sums of 3 and 1 give a total of 4; at step 10, 75% becomes
                    // 70 and 25% becomes 20.
                    int sumValues = sumValues(group);
                    // Share of this group, rounded down to a multiple of step
                    int percentage = (int)(100.0 * sumValues / totalValue) / step * step;

                    // The cell's type and fields come from the group's last slot only. A slot that
                    // is neither kind yields null and is dropped, and its share then ends up in
                    // the other cell's missing percentage.
                    SlotRepository.Slot lastEntry =
                            group.items.get(group.items.size() - 1);
                    Cell cell =
                            lastEntry instanceof SlotRepository.ActivitySlot
                                    ? new ActivityCell(((SlotRepository.ActivitySlot) lastEntry).name, intervalStart, intervalEnd, percentage,
                                    ((SlotRepository.ActivitySlot) lastEntry).details)
                                    : lastEntry instanceof SlotRepository.PlaceSlot
                                    ? new PlaceCell(((SlotRepository.PlaceSlot) lastEntry).placeType, ((SlotRepository.PlaceSlot) lastEntry).name,
                                    ((SlotRepository.PlaceSlot) lastEntry).placeData, intervalStart, intervalEnd, percentage,
                                    ((SlotRepository.PlaceSlot) lastEntry).placeMetadata, ((SlotRepository.PlaceSlot) lastEntry).placeExtras)
                                    : null;

                    // Cells at or above min are emitted and counted as used; smaller ones survive
                    // only as children of the other cell.
                    if (percentage >= min) {
                        if (cell != null) {
                            usedPercentage += percentage;
                            cells.add(cell);
                        }
                    } else {
                        if (cell != null) {
                            groupedEntries.add(cell);
                        }
                    }
                }
            }

            // Continuing the example with min 30, the 70 cell is used and the 20 cell is grouped,
            // so the other cell gets 30. An interval that no slot covers still gets an other cell
            // of 100 with an empty list.
            int missingPercentage = 100 - usedPercentage;
            OtherCell otherCell = missingPercentage > 0 ?
                    new OtherCell(decrypt(5, 177, 2, "", true).intern(),
                    intervalStart, intervalEnd, missingPercentage, groupedEntries) : null;

            if (otherCell != null) {
                cells.add(otherCell);
            }
        }
        return cells;
    }

    /**
     * A cell at 0 to 15 is found when an equal cell at 15 to 30 arrives, and its end is stretched
     * to 30; a third cell at 30 to 45 then matches the stretched one. The matched cell is changed
     * in place, so the same instance in the input list changes too.
     */
    private List<Cell> mergeCells(List<Cell> cells) {
        if (cells == null || cells.isEmpty()) return cells;

        List<Cell> mergedCells = new ArrayList<>();
        for (Cell currentCell : cells) {
            int existCellIndex = MainThreadPoster.indexOfMatch(mergedCells, currentCell);
            if (existCellIndex != -1) {
                Cell existCell = mergedCells.get(existCellIndex);
                existCell.setEndTime(currentCell.getEndTime());
                mergedCells.set(existCellIndex, existCell);
            } else {
                mergedCells.add(currentCell);
            }
        }
        return mergedCells;
    }

    private static int sumValues(Group group) {
        int sum = 0;
        for (Integer integer : group.values) {
            sum += integer;
        }
        return sum;
    }

    private static int sumGroups(RouteGroups groups) {
        int sum = 0;
        for (Group group : groups.groups) {
            sum += sumValues(group);
        }
        return sum;
    }

    /**
     * Builds one group per map key that has at least one slot covering the interval, with values
     * holding countCoverage for each kept slot. Keys without a covering slot are left out, so they
     * do not add to the total that shares are divided by.
     */
    @NonNull
    private RouteGroups groupsFor(Map<String, List<? extends SlotRepository.Slot>> wrappedEntries,
                                  int interval, List<Integer> intervals, int totalIntervals) {
        List<Group> groups = new ArrayList<>();
        for (Map.Entry<String, List<? extends SlotRepository.Slot>> e :
                wrappedEntries.entrySet()) {
            List<SlotRepository.Slot> filtered = new ArrayList<>();
            for (SlotRepository.Slot entry : e.getValue()) {
                if (isCovered(entry, interval, intervals, totalIntervals)) {
                    filtered.add(entry);
                }
            }
            if (!filtered.isEmpty()) {
                List<Integer> coverage = new ArrayList<>();
                for (SlotRepository.Slot entry : filtered) {
                    coverage.add(countCoverage(entry, interval, intervals));
                }
                groups.add(new Group(filtered, coverage));
            }
        }
        return new RouteGroups(groups);
    }

    /**
     * Counts the slot's days, among those in intervals, on which this interval index lies inside
     * the slot. On the first day it counts from startIndex on, on the last day up to endIndex, on
     * a single day between both, and on a middle day always. Example: days 3, 4, 5 with startIndex
     * 80, endIndex 10 and interval 5 give 0+1+1 = 2.
     */
    private static int countCoverage(SlotRepository.Slot entry, int interval,
                                     List<Integer> intervals) {
        int intervalTotal = 0;
        List<Integer> days = entry.days;
        if (days.isEmpty()) {
            return 0;
        }
        int startInterval = days.get(0);
        int endInterval = days.get(days.size() - 1);
        for (Integer i : days) {
            if (intervals.contains(i)) {
                if (i == startInterval && i == endInterval) {
                    if (interval >= entry.startIndex && interval <= entry.endIndex) {
                        intervalTotal++;
                    }
                } else if (i == startInterval) {
                    if (interval >= entry.startIndex) {
                        intervalTotal++;
                    }
                } else if (i == endInterval) {
                    if (interval <= entry.endIndex) {
                        intervalTotal++;
                    }
                } else {
                    intervalTotal++;
                }
            }
        }
        return intervalTotal;
    }

    /**
     * Uses the same day rules as countCoverage, but through explicit index ranges, and stops at
     * the first day that covers the interval. The first day's range runs to totalIntervals
     * inclusive, and the last day's range ends at endIndex modulo totalIntervals.
     */
    private static boolean isCovered(SlotRepository.Slot entry, int interval,
                                     List<Integer> intervals, int totalIntervals) {
        List<Integer> days = entry.days;
        if (days.isEmpty()) {
            return false;
        }
        int startInterval = days.get(0);
        int endInterval = days.get(days.size() - 1);
        for (Integer i : days) {
            if (intervals.contains(i)) {
                List<Integer> coveredIntervals = Collections.emptyList();
                if (i == startInterval && i == endInterval) {
                    if (interval >= entry.startIndex && interval <= entry.endIndex) {
                        coveredIntervals = sequence(entry.startIndex, entry.endIndex);
                    }
                } else if (i == startInterval) {
                    if (interval >= entry.startIndex) {
                        coveredIntervals = sequence(entry.startIndex, totalIntervals);
                    }
                } else if (i == endInterval) {
                    if (interval <= entry.endIndex) {
                        coveredIntervals = sequence(0, entry.endIndex % totalIntervals);
                    }
                } else {
                    coveredIntervals = sequence(0, totalIntervals);
                }
                if (coveredIntervals.contains(interval)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both ends are inclusive, so sequence(2, 4) is 2, 3, 4; the list is empty when start is
     * greater than to.
     */
    @NonNull
    private static List<Integer> sequence(int start, int to) {
        List<Integer> coveredIntervals = new ArrayList<>();
        for (int i = start; i <= to; i++) {
            coveredIntervals.add(i);
        }
        return coveredIntervals;
    }

    /**
     * Place slots whose placeType and name give the same concatenated string end up in one list,
     * in the order the repository returned them.
     */
    private Map<String, List<SlotRepository.PlaceSlot>> groupEntriesByKey(int intervalSeconds) {
        List<SlotRepository.PlaceSlot> entries = slotRepository.getPlaceSlots(intervalSeconds);
        Map<String, List<SlotRepository.PlaceSlot>> merged = new HashMap<>();
        for (SlotRepository.PlaceSlot entry : entries) {
            String key = entry.placeType + entry.name;
            List<SlotRepository.PlaceSlot> list = merged.containsKey(key) ? merged.get(key) : new ArrayList<SlotRepository.PlaceSlot>();
            list.add(entry);
            merged.put(key, list);
        }
        return merged;
    }

    final class RouteGroups {
        final List<Group> groups;

        public RouteGroups(List<Group> groups) {
            this.groups = groups;
        }
    }

    /**
     * items and values are parallel lists: the value at k is the coverage count of the slot at k,
     * and sumValues adds them up.
     */
    final class Group {
        List<SlotRepository.Slot> items;
        List<Integer> values;

        public Group(List<SlotRepository.Slot> items, List<Integer> values) {
            this.items = items;
            this.values = values;
        }
    }

    private static JedAILogger logger = JedAILogger.getLogger(ScheduleGenerator.class);
    /**
     * Set by initKey from the static block; because this field has no initializer of its own,
     * nothing later in class initialization resets it. decrypt subtracts it from every char.
     */
    private static int key;

    private int superHashCode() {
        return super.hashCode();
    }

    // Decodes an obfuscated string: shifts each char, rotates by rot, optionally reverses
    private static String decrypt(int lim, int offset, int rot, String prefix, boolean rev) {
        // Reads lim chars from prefix, sets each to offset plus that char minus key, then rotates
        // left by rot and, if rev, reverses the result. Example rotation: abcde with rot 2 becomes
        // cdeab, because the two arraycopy calls move the first rot chars to the end.
        char[] charArray = prefix != null ? prefix.toCharArray() : null;
        int toByte = lim;
        char[] final2 = new char[toByte];
        int i2 = 0;
        while (i2 < toByte) {
            final2[i2] = (char) (offset + charArray[i2]);
            final2[i2] -= key;
            i2++;
        }

        if (rot > 0) {
            int toByte2 = toByte;
            char[] final3 = new char[toByte2];
            System.arraycopy(final2, 0, final3, 0, toByte2);
            System.arraycopy(final3, 0, final2, toByte2 - rot, rot);
            System.arraycopy(final3, rot, final2, 0, toByte2 - rot);
        }

        if (rev) {
            char[] final5 = new char[toByte];
            int i5 = 0;
            while (true) {
                if (!(i5 < toByte)) {
                    final2 = final5;
                    break;
                }
                final5[i5] = final2[(toByte - i5) - 1];
                i5++;
            }
        }

        return new String(final2);
    }

    /**
     * Runs from the static initializer, so key is in place before any decrypt call from
     * getSchedule or buildCells.
     */
    static void initKey()
    {
        key = 75;
    }

}
