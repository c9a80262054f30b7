/*
 * Dagger module that binds the app-wide schedule and slot repository as singletons, so every
 * consumer in a component shares one instance of each.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.schedule.JedAISchedule;
import com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class CoreServicesModule {
    /**
     * Exposes the injected ScheduleGenerator under the JedAISchedule type, so consumers depend
     * only on the interface.
     */
    @Singleton
    @Provides
    public final JedAISchedule provideSchedule(ScheduleGenerator scheduleGenerator) {
        return scheduleGenerator;
    }

    @Singleton
    @Provides
    public final SlotRepository provideSlotRepository(JedAIDatabaseHelper databaseHelper, HomeOfficeClusterCalculator homeOfficeClusterCalculator, SystemTime systemTime) {
        return new SlotRepository(databaseHelper, homeOfficeClusterCalculator, systemTime);
    }
}
