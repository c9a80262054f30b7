package com.fenronor.jedai.common.contracts;

/**
 * SQL metadata of the Stats table.
 */
public class StatsContract {

    /**
     * Every column of the table, in the order of the table's definition (a {@code null} projection makes a query
     * return all columns in that order); readers take the columns by index.
     */
    public static final String[] PROJECTION_ALL = null;

    /**
     * The statements that create the table's indexes, run one by one after the table is created. None is
     * defined beyond the schema's own statements.
     */
    public static final String[] CREATE_INDEXES = new String[0];

    protected StatsContract() {
    }
}
