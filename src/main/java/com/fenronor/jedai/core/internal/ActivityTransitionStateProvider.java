package com.fenronor.jedai.core.internal;

/**
 * Gives access to the state of the activity transitions; bound to {@link ActivityTransitionState} by
 * {@link BindingModule}.
 */
public interface ActivityTransitionStateProvider {
}
