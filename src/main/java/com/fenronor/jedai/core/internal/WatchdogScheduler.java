package com.fenronor.jedai.core.internal;

/** Keeps the SDK's watchdog running: schedules its periodic wake-up and cancels it. */
public interface WatchdogScheduler {

  void schedule();

  void cancel();
}
