package com.fenronor.jedai.common.contracts;

/**
 * SQL metadata of the ActivityHistory table.
 */
public class ActivityHistoryContract {

    /**
     * Every column of the table, in the order of the table's definition (a {@code null} projection makes a query
     * return all columns in that order); readers take the columns by index.
     */
    public static final String[] PROJECTION_ALL = null;

    protected ActivityHistoryContract() {
    }
}
