package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.Report;

/**
 * Base of the scheduled report factories of {@link ScheduledReportsInventoryImpl} whose report the first commit
 * does not hold: their id is a hidden string (matched by {@link ScheduledReportsInventoryImpl#get} through its
 * decoder), and their address, keys and content are nowhere in the sources.
 */
abstract class HiddenReportFactory implements IReportFactory {

    @Override
    public String getId() {
        return decrypt("").intern();
    }

    /** Stand-in: the first commit holds no form of this report. */
    @Override
    public Report generate() {
        throw new UnsupportedOperationException("the content of this report is not in the sources");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    private static String decrypt(String encoded) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
