/*
 * Reports ENABLED or DISABLED each time mode is called, by asking the wrapped StringToFile whether
 * it is enabled.
 */
package com.fenronor.jedai.core.internal;

public final class WeekdayOnsetModeSelector implements ModeSelector {
  private final StringToFile source;

  public WeekdayOnsetModeSelector(StringToFile source) {
    this.source = source;
  }

  @Override
  public final ModeSelector.Mode mode() {
    return source.isEnabled() ? ModeSelector.Mode.ENABLED : ModeSelector.Mode.DISABLED;
  }
}
