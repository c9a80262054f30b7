package com.fenronor.jedai.core.internal;

/**
 * Built by {@link Processor_Factory} (its only user) from the services it is given; no caller uses a member of it.
 */
public class Processor {
    private final Repository repository;
    private final ResultListener resultListener;
    private final Scheduler scheduler;
    private final Clock clock;
    private final EventBus eventBus;
    private final JedAIWeekData config;
    private final Logger logger;

    public Processor(Repository repository, ResultListener resultListener, Scheduler scheduler, Clock clock,
                     EventBus eventBus, JedAIWeekData config, Logger logger) {
        this.repository = repository;
        this.resultListener = resultListener;
        this.scheduler = scheduler;
        this.clock = clock;
        this.eventBus = eventBus;
        this.config = config;
        this.logger = logger;
    }
}
