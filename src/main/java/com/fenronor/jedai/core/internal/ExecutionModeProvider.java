/*
 * Reports ACTIVE while the report store says a transmission is pending and INACTIVE otherwise,
 * checking the store again on every call.
 */
package com.fenronor.jedai.core.internal;

public final class ExecutionModeProvider implements ModeSelector
{

  private final ReportStore reportStore;

  public ExecutionModeProvider(ReportStore reportStore)
  {
    super();
    this.reportStore = reportStore;
  }

  @Override
  public Mode mode() {
    if(reportStore.transmitPending()) {
      return Mode.ACTIVE;
    } else {
      return Mode.INACTIVE;
    }
  }
}
