package com.fenronor.jedai.common.contracts;

/**
 * SQL metadata of the Steps table.
 */
public class StepsContract {

    /**
     * The statements that create the table's indexes, run one by one after the table is created. None is
     * defined beyond the schema's own statements.
     */
    public static final String[] CREATE_INDEXES = new String[0];

    protected StepsContract() {
    }
}
