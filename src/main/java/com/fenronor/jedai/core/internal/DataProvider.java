package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

/** What Dagger hands to {@link DatabaseAccess}; no file of the SDK calls a member of it. */
public final class DataProvider {

    @Inject
    public DataProvider() {
    }
}
