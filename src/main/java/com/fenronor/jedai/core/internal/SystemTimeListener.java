package com.fenronor.jedai.core.internal;

public interface SystemTimeListener {
    void onTimeTick();

    void onTimeSet();
}
