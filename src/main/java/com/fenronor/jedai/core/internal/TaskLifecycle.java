/*
 * Hooks that implementers receive when a task starts and when it finishes.
 */
package com.fenronor.jedai.core.internal;

public interface TaskLifecycle<T> {
  void start();

  void finish();
}
