package com.fenronor.jedai.core.internal;

/**
 * Gives access to the calendar state; bound to {@link CalendarState} by {@link BindingModule}.
 */
public interface CalendarStateProvider {
}
