package com.fenronor.jedai.core.internal;

public interface VisitListener {
    void onEnter();

    void onVisit(long arrival, long departure, boolean isLeavingArea);

    void onExit();
}
