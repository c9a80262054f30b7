package com.fenronor.jedai.core.internal;

/**
 * The base that {@link StringConstants3}, the column names of a visit table, extends, as {@code StringConstants2}
 * extends {@code LocationHistoryContract}; no file of the SDK reads a member of it.
 */
public class GeofenceVisit {

    protected GeofenceVisit() {
    }
}
