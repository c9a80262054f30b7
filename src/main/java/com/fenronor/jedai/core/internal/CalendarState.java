/*
 * An injectable singleton with no members that implements CalendarStateProvider.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class CalendarState implements CalendarStateProvider {

    @Inject
    public CalendarState() {
    }
}
