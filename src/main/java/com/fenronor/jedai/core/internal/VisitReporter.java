/*
 * Decides whether a visit may be reported and hands approved ones to the report store. report
 * applies the global-privacy filter, wraps the visit in a VisitReportFactory with the config
 * provider and session uploader, and passes it to sendReport. sendReport turns an IOException from
 * the store into a logged false result. A static initializer fills the character table used by
 * decode, creates the logger and registers the class name with KeyLockRegistry.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.poi.SmartPoiAlgorithmType;
import com.fenronor.jedai.common.visit.Visit;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.IReportFactory;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VisitReporter {

    /**
     * Despite its name this field is the privacy checker consulted by report; the sink is the
     * ConfigProvider handed to each VisitReportFactory.
     */
    public final GlobalPrivacyChecker context;
    public final SessionUploader sessionUploader;
    public final ConfigProvider sink;
    private final ReportStore reportStore;
    private static final JedAILogger LOG;
    private static char[] charTable;

    static {
        // Fills charTable first so decode has its table before anything in this class can call it.
        loadCharTable();
        LOG = JedAILogger.getLogger(VisitReporter.class);
        // Registers this class by its simple name with the shared registry.
        String simpleName = VisitReporter.class.getSimpleName();
        // Creates the shared registry on first use, then asks it for the lock registered under
        // this class's simple name.
        if (KeyLockRegistry.instance == null) {
            KeyLockRegistry.instance = new KeyLockRegistry();
        }
        KeyLockRegistry.instance.lockFor(simpleName);
    }

    /**
     * Stores its collaborators as given; the report store is private and used only through
     * sendReport.
     */
    @Inject
    public VisitReporter(GlobalPrivacyChecker context,
                         SessionUploader sessionUploader,
                         ConfigProvider sink,
                         ReportStore reportStore) {
        this.context = context;
        this.sessionUploader = sessionUploader;
        this.sink = sink;
        this.reportStore = reportStore;
    }

    public final boolean report(Visit visit) {
        // When enabled, visits without a POI model or produced by algorithm 3 or 4 are not reported.
        if (context.isGlobalPrivacy()) {
            // The POI model is read again for each check; a null model is caught by the first test
            // before the algorithm type is read.
            if (visit.getPoiModel() == null
                    || visit.getPoiModel().getAlgorithmType() == SmartPoiAlgorithmType.Algorithm_4.getAlgorithmTypeId()
                    || visit.getPoiModel().getAlgorithmType() == SmartPoiAlgorithmType.Algorithm_3.getAlgorithmTypeId()) {
                return false;
            }
        }
        // Reaching here means privacy is off or the visit passed the filter; the boolean result
        // comes from sendReport.
        return sendReport(new VisitReportFactory(sink, sessionUploader, visit));
    }

    public final boolean sendReport(IReportFactory factory) {
        // True means the store accepted the factory without an IOException; any other exception
        // propagates to the caller.
        try {
            reportStore.sendReport(factory);
            return true;
        } catch (IOException e) {
            // Logs the exception together with the factory id, so a failed report can be traced to
            // its factory.
            LOG.error(e, decode("", new int[]{}, false).intern(), factory.getId());
            return false;
        }
    }

    // Decodes an obfuscated string from the character table.
    private static String decode(String encoded, int[] key, boolean reverse) {
        try {
            // Same steps and order as the other decrypt helpers: slice charTable by key[0] and
            // key[1], apply the optional bit step, rotate left by key[3], optionally reverse, then
            // subtract key[2] when positive.
            byte[] bits = encoded != null ? encoded.getBytes("ISO-8859-1") : null;
            int offset = key[0];
            int length = key[1];
            int delta = key[2];
            int rotation = key[3];
            char[] chars = new char[length];
            System.arraycopy(charTable, offset, chars, 0, length);
            if (bits != null) {
                char[] decoded = new char[length];
                char previous = '\0';
                for (int i = 0; i < length; i++) {
                    if (bits[i] == 1) {
                        decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        decoded[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = decoded[i];
                }
                chars = decoded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = chars[length - i - 1];
                }
                chars = reversed;
            }
            if (delta > 0) {
                for (int i = 0; i < length; i++) {
                    chars[i] -= key[2];
                }
            }
            return new String(chars);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Package-visible and reassigns the whole table; the static initializer calls it before the
     * class is used.
     */
    static void loadCharTable() {
        charTable = new char[]{};
    }

    /**
     * Lets checked exceptions from decode escape unwrapped and lets the caller write throw before
     * the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
