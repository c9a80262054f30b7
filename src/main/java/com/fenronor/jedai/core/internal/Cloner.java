package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Handed to {@link ServiceStarter} and the stats factory; no caller uses a member of it.
 */
@Singleton
public class Cloner {
    @Inject
    public Cloner() {
    }
}
