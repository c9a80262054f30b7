/*
 * Declares one callback that receives a start and end int range.
 */
package com.fenronor.jedai.core.internal;

public interface WeekDataApi24 {
    void setRange(int start, int end);
}
