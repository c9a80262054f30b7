/*
 * Dagger module that binds SystemTimeListener to the JedAIApiInternal instance, returning it
 * unchanged.
 */
package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

@Module
public final class JedAIApiModule {
    @Provides
    public SystemTimeListener provideSystemTimeListener(JedAIApiInternal jedaiApiInternal) {
        return jedaiApiInternal;
    }
}
