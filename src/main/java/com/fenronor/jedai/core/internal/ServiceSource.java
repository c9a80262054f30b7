package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

/** The {@link ProvidedService} that {@link InternalModule#provide} provides. */
public class ServiceSource implements ProvidedService {
    @Inject
    public ServiceSource() {
    }
}
