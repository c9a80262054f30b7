/*
 * Callback that receives a count together with a timestamp.
 */
package com.fenronor.jedai.core.internal;

public interface RangeListener {
   void onRange(int count, long timestamp);
}
