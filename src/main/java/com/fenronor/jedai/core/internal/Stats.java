package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.timer.TimerListener;

import javax.inject.Inject;

/**
 * The service that {@link StatsFactory} builds from its six collaborators and that {@link StatsCalculator} provides
 * as {@link DistanceFromHome}; no file of the SDK calls a member of it. Not the statistics record
 * {@link com.fenronor.jedai.common.stats.Stats}.
 */
public class Stats implements DistanceFromHome {
    private final NetworkCall networkCall;
    private final ReportQueue visitStore;
    private final UserStringStats userStringStats;
    private final VisitActivityProcessor visitActivityProcessor;
    private final TimerListener listener;
    private final Cloner cloner;

    @Inject
    public Stats(NetworkCall networkCall, ReportQueue visitStore, UserStringStats userStringStats,
                 VisitActivityProcessor visitActivityProcessor, TimerListener listener, Cloner cloner) {
        this.networkCall = networkCall;
        this.visitStore = visitStore;
        this.userStringStats = userStringStats;
        this.visitActivityProcessor = visitActivityProcessor;
        this.listener = listener;
        this.cloner = cloner;
    }
}
