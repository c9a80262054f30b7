package com.fenronor.jedai.core.internal;

/** Chooses the mode in which a scheduled task is dispatched. */
public interface ModeSelector {

  Mode mode();

  enum Mode {
    DEFAULT,
    DIRECT,
    QUEUED,
    ENABLED,
    DISABLED,
    ACTIVE,
    INACTIVE
  }
}
