package com.fenronor.jedai.core.internal;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The {@link WeekDataApi}s registered with the {@link ApiNotifier}.
 */
@Singleton
public final class ApiRegistry {

    final Set<WeekDataApi> apis = new CopyOnWriteArraySet<>();

    @Inject
    public ApiRegistry() {
    }
}
