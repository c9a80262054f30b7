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
public class VisitTracker implements VisitLifecycle {
    private static final JedAILogger LOG;

    static {
        initKey();
        LOG = JedAILogger.getLogger(VisitTracker.class);
    }

    private final VisitSegmenter visitSegmenter;
    private final VisitActivityProcessor visitActivityProcessor;
    private final VisitCompletionChecker visitCompletionChecker;
    private final VisitStore2 visitStore;
    private final VisitNotifier visitNotifier;
    private final EventDispatcher eventDispatcher;

    private JedAIEventListener eventListener = new JedAIEventListener() {
        @Override
        public void onEvent(JedAIEvent event) {

            // Event type 1 carries a VisitEvent
            if (event == null || event.getType() != 1L) {
                return;
            }

            Visit openVisit = visitStore.getVisit(((VisitEvent) event).getVisitId());
            if (openVisit == null || event.getTimestamp() - openVisit.getEnterDateTime() < 7200000L) {
                return;
            }
            Visit previousVisit = visitStore.getVisitAt(event.getTimestamp());
            if (previousVisit != null && !VisitCompletionChecker.execute(previousVisit, event.getLocation()))
                return;

            long fromTime = previousVisit == null ? event.getTimestamp() - 72000000L : previousVisit.getEnterDateTime();
            long toTime = event.getTimestamp();

            List newVisits = visitSegmenter.segment(fromTime, toTime);
            Set processedActivities = visitActivityProcessor.processActivities(newVisits);
            visitActivityProcessor.applyActivities(processedActivities);
            visitActivityProcessor.onVisits(newVisits);

            if (newVisits.size() > 0) {
                visitNotifier.execute();
            }
        }
    };

    @Inject
    public VisitTracker(EventDispatcher eventDispatcher,
                        VisitStore2 visitStore,
                        VisitSegmenter visitSegmenter,
                        VisitActivityProcessor visitActivityProcessor,
                        VisitCompletionChecker visitCompletionChecker,
                        VisitNotifier visitNotifier) {
        this.eventDispatcher = eventDispatcher;
        this.visitStore = visitStore;
        this.visitSegmenter = visitSegmenter;
        this.visitActivityProcessor = visitActivityProcessor;
        this.visitCompletionChecker = visitCompletionChecker;
        this.visitNotifier = visitNotifier;

    }

    @Override
    public final void start() {
        this.eventDispatcher.register(this.eventListener, new EventConfig.Builder().onEventTypes(1L).build());
        LOG.info(enDec("").intern());
    }

    @Override
    public final void stop() {
        this.eventDispatcher.unregister(eventListener);
        LOG.info(enDec("").intern());

    }

    @Override
    public final void processRange(long fromTime, long toTime) {

        visitActivityProcessor.recordRange(fromTime, toTime);
        List newVisits = visitSegmenter.segment(fromTime, toTime);
        Set processedActivities = visitActivityProcessor.processActivities(newVisits);
        visitActivityProcessor.applyActivities(processedActivities);
        visitActivityProcessor.onVisits(newVisits);
        if (newVisits.size() > 0) {
            visitNotifier.execute();
        }
    }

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
