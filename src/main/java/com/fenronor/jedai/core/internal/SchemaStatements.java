package com.fenronor.jedai.core.internal;

/**
 * The statements that create the statistics tables, which {@link StatsTableCreator} and {@link SqlScriptRunner} run
 * one by one after their own encoded statements. Their text is hidden.
 */
public final class SchemaStatements {

    public static final String[] STATEMENTS = hiddenStatements();

    private SchemaStatements() {
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    private static String[] hiddenStatements() {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
