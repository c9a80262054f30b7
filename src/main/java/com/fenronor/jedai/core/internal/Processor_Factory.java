/*
 * Supplies Processor instances to the dependency graph. create stores seven providers, one for
 * each Processor constructor argument. Every get asks each provider for its current value and
 * builds a new Processor from those values. The factory keeps no Processor, so each get returns a
 * fresh one; whether the services inside it are shared depends on each provider.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Processor_Factory implements Factory<Processor> {
    private final Provider<Repository> repository;

    private final Provider<ResultListener> resultListener;

    private final Provider<Scheduler> scheduler;

    private final Provider<Clock> clock;

    private final Provider<EventBus> eventBus;

    private final Provider<JedAIWeekData> config;

    private final Provider<Logger> logger;

    /**
     * Private, so the static create method is the only way to build the factory.
     */
    private Processor_Factory(Provider<Repository> repository,
                             Provider<ResultListener> resultListener, Provider<Scheduler> scheduler,
                             Provider<Clock> clock, Provider<EventBus> eventBus,
                             Provider<JedAIWeekData> config, Provider<Logger> logger) {
        this.repository = repository;
        this.resultListener = resultListener;
        this.scheduler = scheduler;
        this.clock = clock;
        this.eventBus = eventBus;
        this.config = config;
        this.logger = logger;
    }

    public static Processor_Factory create(
            Provider<Repository> repository,
            Provider<ResultListener> resultListener,
            Provider<Scheduler> scheduler,
            Provider<Clock> clock,
            Provider<EventBus> eventBus,
            Provider<JedAIWeekData> config,
            Provider<Logger> logger) {
        return new Processor_Factory(repository, resultListener, scheduler, clock, eventBus, config, logger);
    }

    @Override
    public final Processor get() {
        // Each provider is asked once per get, in the order of Processor's constructor parameters,
        // and the values are passed positionally.
        return new Processor(
                repository.get(),
                resultListener.get(),
                scheduler.get(),
                clock.get(),
                eventBus.get(),
                config.get(),
                logger.get());
    }
}
