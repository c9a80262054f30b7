package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class ErrorReporterFactory implements Factory<ErrorReporter> {
  @Override
  public ErrorReporter get() {
    return new ErrorReporter();
  }

  public static ErrorReporterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  static final class InstanceHolder {
    private static final ErrorReporterFactory INSTANCE = new ErrorReporterFactory();
  }
}
