/*
 * Supplies a new ScheduleGenerator on every get(), built from whatever SlotRepository its provider
 * returns at that moment; create() is the only way to obtain the factory.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleHolderFactory implements Factory<ScheduleGenerator> {
    private final Provider<SlotRepository> slotRepositoryProvider;

    private ScheduleHolderFactory(Provider<SlotRepository> slotRepositoryProvider) {
        this.slotRepositoryProvider = slotRepositoryProvider;
    }

    public static ScheduleHolderFactory create(Provider<SlotRepository> slotRepositoryProvider) {
        return new ScheduleHolderFactory(slotRepositoryProvider);
    }

    @Override // javax.inject.Provider
    public final ScheduleGenerator get() {
        // No null check is made on the repository before the generator is constructed.
        return new ScheduleGenerator(this.slotRepositoryProvider.get());
    }
}
