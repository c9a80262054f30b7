/*
 * Dagger module that binds TransitionCallback to the injected ActivityTransitionDispatcher, scoped
 * as a singleton in its component.
 */
package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class ProfilesModule {

  @Provides
  @Singleton
  public final TransitionCallback provideMainDispatcher(ActivityTransitionDispatcher backgroundHandlerDispatcher) {
    return backgroundHandlerDispatcher;
  }
}
