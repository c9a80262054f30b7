/*
 * A yes-or-no check that callers evaluate by calling matches().
 */
package com.fenronor.jedai.core.internal;

public interface ClusterCondition {
    public static final long[] ids = {1, 2};

    boolean matches();
}
