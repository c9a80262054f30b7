package com.fenronor.jedai.common.timer;

/**
 * Called at the interval it was registered with (see {@code JedAIApi.registerTimerListener}).
 */
public interface TimerListener {

    void pulse();
}
