package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Injected into the API wrapper by {@link ApiWrapperMembersInjector}; no caller uses a member of it.
 */
@Singleton
public class UrlFactory {
    @Inject
    public UrlFactory() {
    }
}
