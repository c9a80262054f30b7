package com.fenronor.jedai.core.internal;

/** Runs the delegate's handler, then reports the default mode. */
public final class DelegatingModeSelector implements ModeSelector {
  private ModeHandler delegate;

  public DelegatingModeSelector(ModeHandler delegate) {
    this.delegate = delegate;
  }

  @Override
  public final ModeSelector.Mode mode() {
    delegate.handle();
    return ModeSelector.Mode.DEFAULT;
  }
}
