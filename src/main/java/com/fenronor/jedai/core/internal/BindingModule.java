/*
 * Dagger module that binds concrete state objects to their provider interfaces as singletons, so
 * anything asking for either provider receives the same state instance within a component.
 */
package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class BindingModule {
    @Singleton
    @Provides
    public final ActivityTransitionStateProvider provideActivityTransitionStateProvider(ActivityTransitionState state) {
        return state;
    }

    @Singleton
    @Provides
    public final CalendarStateProvider provideCalendarStateProvider(CalendarState calendarState) {
        return calendarState;
    }
}
