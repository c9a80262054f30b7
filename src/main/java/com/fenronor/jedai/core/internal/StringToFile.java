package com.fenronor.jedai.core.internal;

/** Tells {@link WeekdayOnsetModeSelector} whether its task is enabled. */
public interface StringToFile {

  boolean isEnabled();
}
