package com.fenronor.jedai.core.internal;

/** What {@link DelegatingModeSelector} runs before it reports the default mode. */
public interface ModeHandler {

  void handle();
}
