package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

/** The {@link ProvidedService} that {@link ServiceModule#provideService} provides. */
public class ServiceDependency implements ProvidedService {
    @Inject
    public ServiceDependency() {
    }
}
