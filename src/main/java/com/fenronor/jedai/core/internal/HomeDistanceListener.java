/*
 * Callback contract for distance-from-home tracking, with start, stop and a minimum–maximum
 * distance range.
 */
package com.fenronor.jedai.core.internal;

public interface HomeDistanceListener {
    void onStart();
    void onStop();
    void onRange(long distanceFromHomeMin, long distanceFromHomeMax);
}
