/*
 * Contract for scheduling TimerListener callbacks at a given millisecond time, cancelling one or
 * all of them, and starting or stopping scheduling.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.timer.TimerListener;

public interface TimerScheduler {

  void schedule(@NonNull final TimerListener listener, final long scheduleTimeMillis);

  void cancel(@NonNull final TimerListener listener);

  void cancelAll();

  void start();

  void stop();
}
