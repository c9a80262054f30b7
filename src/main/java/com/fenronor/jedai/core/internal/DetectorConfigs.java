package com.fenronor.jedai.core.internal;

/**
 * The detector configurations that {@link VisitDatabaseHelper} checks when a visit ends.
 */
public interface DetectorConfigs {

    /** Whether the configurations of the given kind hold. */
    boolean check(int kind);
}
