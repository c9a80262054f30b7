package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleHolderFactory implements Factory<ScheduleGenerator> {
    private final Provider<SlotRepository> slotRepositoryProvider;

    private ScheduleHolderFactory(Provider<SlotRepository> provider) {
        this.slotRepositoryProvider = provider;
    }

    public static ScheduleHolderFactory create(Provider<SlotRepository> provider) {
        return new ScheduleHolderFactory(provider);
    }

    @Override // javax.inject.Provider
    public final ScheduleGenerator get() {
        return new ScheduleGenerator(this.slotRepositoryProvider.get());
    }
}
