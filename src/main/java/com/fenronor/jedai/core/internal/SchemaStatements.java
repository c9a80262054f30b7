package com.fenronor.jedai.core.internal;

/**
 * The SQL statements that create the database's tables ({@link SqlScriptRunner}) and the stats tables
 * ({@link StatsTableCreator}). The code hides their text, so both lists come from a stand-in.
 */
public final class SchemaStatements {

    public static final String[] statements = decodeStatements(0);

    public static final String[] STATEMENTS = decodeStatements(1);

    private SchemaStatements() {
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    private static String[] decodeStatements(int list) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
