/*
 * An injectable singleton with no members of its own that implements
 * ActivityTransitionStateProvider.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ActivityTransitionState implements ActivityTransitionStateProvider {

    @Inject
    public ActivityTransitionState() {
    }
}
