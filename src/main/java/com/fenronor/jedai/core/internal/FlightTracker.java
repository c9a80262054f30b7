/*
 * Re-segments visits and their activities, either on request or when a long visit is reported.
 * start registers a listener with the event dispatcher for type-1 events, and stop removes it. For
 * a visit that has lasted 2 h or more, the listener picks a time range, fetches the visits in it,
 * replaces their activities and notifies through visitNotifier when any visit was found.
 * processRange runs the same steps for a caller-given range, after first clearing every activity
 * in it.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.JedAIEvent;
import com.fenronor.jedai.common.JedAIEventListener;
import com.fenronor.jedai.common.visit.Visit;
import com.fenronor.jedai.common.visit.VisitEvent;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FlightTracker implements FlightRecalculator {
    private static final JedAILogger LOG;

    static {
        // Runs first in class initialization; decryptKey has no initializer, so the value set here
        // stays for every later enDec call.
        initKey();
        LOG = JedAILogger.getLogger(FlightTracker.class);
    }

    private final VisitRangeSource visitSegmenter;
    private final VisitActivityProcessor visitActivityProcessor;
    private final DistanceChecker visitCompletionChecker;
    private final ReportQueue visitStore;
    private final Cloner visitNotifier;
    private final NetworkCall eventDispatcher;

    private JedAIEventListener eventListener = new JedAIEventListener() {
        @Override
        public void onEvent(JedAIEvent event) {

            // Event type 1 carries a VisitEvent
            if (event == null || event.getType() != 1L) {
                return;
            }

            Visit openVisit = visitStore.findVisit(((VisitEvent) event).getVisitId());
            // Skips unknown visits and visits younger than 7,200,000 ms (2 h) at the event's
            // timestamp.
            if (openVisit == null || event.getTimestamp() - openVisit.getEnterDateTime() < 7200000L) {
                return;
            }
            Visit previousVisit = visitStore.findVisitAt(event.getTimestamp());
            // Goes on only if no visit is stored at the event time, or DistanceChecker.isFarFrom
            // reports the event location far from that visit.
            if (previousVisit != null && !DistanceChecker.isFarFrom(previousVisit, event.getLocation()))
                return;

            // Without an earlier visit the range reaches back 72,000,000 ms (20 h); an event at
            // 100,000,000 gives fromTime 28,000,000.
            long fromTime = previousVisit == null ? event.getTimestamp() - 72000000L : previousVisit.getEnterDateTime();
            long toTime = event.getTimestamp();

            List newVisits = visitSegmenter.getVisitsInRange(fromTime, toTime);
            Set processedActivities = visitActivityProcessor.getActivities(newVisits);
            // Removes the activities already tied to these visits before onEvent processes the
            // same visits again.
            visitActivityProcessor.deleteActivities(processedActivities);
            visitActivityProcessor.onEvent(newVisits);

            // The notifier runs only when the range produced at least one visit.
            if (newVisits.size() > 0) {
                visitNotifier.execute();
            }
        }
    };

    @Inject
    public FlightTracker(NetworkCall eventDispatcher,
                         ReportQueue visitStore,
                         VisitRangeSource visitSegmenter,
                         VisitActivityProcessor visitActivityProcessor,
                         DistanceChecker visitCompletionChecker,
                         Cloner visitNotifier) {
        this.eventDispatcher = eventDispatcher;
        this.visitStore = visitStore;
        this.visitSegmenter = visitSegmenter;
        this.visitActivityProcessor = visitActivityProcessor;
        this.visitCompletionChecker = visitCompletionChecker;
        this.visitNotifier = visitNotifier;

    }

    @Override
    public final void start() {
        // The EventConfig limits delivery to type 1, and the listener checks the type again
        // itself.
        this.eventDispatcher.setListener(this.eventListener, new EventConfig.Builder().onEventTypes(1L).build());
        LOG.info(enDec("").intern());
    }

    @Override
    public final void stop() {
        // Removes the same listener instance that start registered, so calling start again
        // registers it anew.
        this.eventDispatcher.removeListener(eventListener);
        LOG.info(enDec("").intern());

    }

    @Override
    public final void processRange(long fromTime, long toTime) {

        // Unlike the listener path, this first deletes every activity between the two times, not
        // only those tied to the fetched visits.
        visitActivityProcessor.deleteActivitiesBetween(fromTime, toTime);
        List newVisits = visitSegmenter.getVisitsInRange(fromTime, toTime);
        Set processedActivities = visitActivityProcessor.getActivities(newVisits);
        visitActivityProcessor.deleteActivities(processedActivities);
        visitActivityProcessor.onEvent(newVisits);
        if (newVisits.size() > 0) {
            visitNotifier.execute();
        }
    }

    /**
     * The first char is the key. Each following char at index i is XORed with i times that key and
     * with decryptKey cut to a char, so the output is one char shorter than the input.
     */
    private static String enDec(String encodeString) {
        char[] data = encodeString.toCharArray();
        char key = data[0];
        char[] charData = new char[data.length - 1];
        for (int index = 1; index < data.length; index++) {
            charData[index - 1] = (char) (data[index] ^ index * key ^ decryptKey);
        }
        return new String(charData);
    }

    static void initKey() {
        decryptKey = -4684121229435340172L;
    }

    private static long decryptKey ;
}
