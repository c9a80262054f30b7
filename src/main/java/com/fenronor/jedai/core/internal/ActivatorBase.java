/*
 * Shares one underlying source among many listeners of type T. Each start merges the caller's
 * Matcher with the ones already stored, using the selector, and starts or restarts the source only
 * when needed; only then does it register the listener and remember its matcher. stop removes a
 * listener, then either stops the source or narrows it to the remaining matchers. Nothing here
 * synchronizes the registry, the matchers map or current.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.HashMap;
import java.util.Map;

public abstract class ActivatorBase<T> {
  private static final JedAILogger logger = JedAILogger.getLogger(ActivatorBase.class.getName());
  private final LocationSource3 source;
  private final ListenerRegistry2<T> registry;
  private final Handler handler;
  /**
   * Matcher requested by each started listener; a second start for the same listener replaces its
   * entry.
   */
  private final Map<T, Matcher> matchers = new HashMap<>();
  private MeasurementSelector selector;
  /**
   * Aggregate the source was last started with; null before the first start and after stop clears
   * everything.
   */
  private Matcher current;

  protected ActivatorBase(LocationSource3 source, ListenerRegistry2<T> registry, MeasurementSelector selector, Handler handler) {
    this.source = source;
    this.registry = registry;
    this.selector = selector;
    this.handler = handler;
  }

  public final boolean start(@NonNull T listener, Matcher matcher) {
    return start(listener, matcher, ListenerMode.DEFAULT);
  }

  public final boolean start(@NonNull T listener, Matcher matcher, ListenerMode mode) {
    return start(handler, listener, matcher, mode);
  }

  public final boolean stop(@NonNull T listener) {
    return unregisterInternal(listener);
  }

  /**
   * The listener is registered and its matcher stored only after the source is running, so a
   * refused start returns false with all state unchanged.
   */
  public final boolean start(@NonNull Handler handler, @NonNull T listener, Matcher matcher, ListenerMode mode) {
    boolean started;
    logger.fine(decryptString("").intern(),                source.getName(),                matcher);
    final Matcher aggregateMatcher = selector.select(matchers.values(), matcher);
    if (registry.size() == 0) {
      started = source.start(aggregateMatcher);
      if (!started) {
        return false;
      }
    }    else if (current.matches(aggregateMatcher)) {
      logger.fine(decryptString("").intern(),                source.getName(),                current,                aggregateMatcher);
      started = source.start(aggregateMatcher);
      if (!started) {
        return false;
      }
    }
    current = aggregateMatcher;
    registry.register(handler, listener, mode);
    matchers.put(listener, matcher);
    return true;
  }

  private boolean unregisterInternal(@NonNull T listener) {
    logger.fine(decryptString("").intern(),                source.getName());
    // Read before anything is removed so the remaining aggregate can exclude it; null if this
    // listener was never started.
    final Matcher removed = matchers.get(listener);
    if (registry.remove(listener)) {
      current = null;
      matchers.clear();
      return source.stop();
    }    else if (current == null) {
      return true;
    }    else {
      final Matcher aggregateMatcher = selector.selectExcluding(matchers.values(), removed);
      if (current.matches(aggregateMatcher)) {
        logger.fine(decryptString("").intern(),                    source.getName(),                    current,                    aggregateMatcher);
        // A refused restart returns false before current or the matchers map change.
        if (!source.start(aggregateMatcher)) {
          return false;
        }
      }
      current = aggregateMatcher;
      matchers.remove(listener);
      return true;
    }
  }

  /**
   * Feeds the input through StringCipher.decryptBlock two chars at a time with the four static
   * keys, then keeps as many following chars as the first result char says.
   */
  private static String decryptString(String _Str) {
    char _c[] = (_Str != null) ? _Str.toCharArray() : null;
    char _A[] = new char[_c.length];
    char _tmp[] = new char[2];
    int _i = 0;
    while (_i < _c.length)     {
      _tmp[0] = _c[_i];
      _tmp[1] = _c[_i + 1];
      StringCipher.decryptBlock(_tmp, keyA, keyB, keyC, keyD);
      _A[_i] = _tmp[0];
      _A[_i + 1] = _tmp[1];
      _i = _i + 2;
    }
    _A = new String(_A, 1, _A[0]).toCharArray();
    return new String(_A);
  }

  // Keys for decoding the log message strings.
  static void initKeys() {
    keyA = '\u1cee';
    keyB = '\u4d74';
    keyC = '\u7d2b';
    keyD = '\u27c0';
  }
  private static char keyA,
  keyB,
  keyC,
  keyD;

  static {
    initKeys();
  }
}
