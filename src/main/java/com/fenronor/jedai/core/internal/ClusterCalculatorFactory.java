/*
 * Builds a LocationDao as a Dagger-style Factory. create stores the module and seven providers.
 * Each get pulls one instance from every provider and hands them all to the module's
 * provideLocationDao. If that returns null, Preconditions.checkNotNull throws with a message built
 * by decode, which appends a running char sum driven by entries of a static table. The static
 * sequence counters are rewritten modulo 128 on most calls, are shared by all instances, and
 * decide which branches run inside decode.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClusterCalculatorFactory implements Factory<LocationDao> {
    /**
     * Shared, unsynchronized counters kept in 0..127 by each "% 128" write; starting from 0 and 1,
     * no sum added to them can overflow.
     */
    private static int sequenceA = 0;
    private static int sequenceB = 1;

    /**
     * The module is held directly rather than through a provider, so the same module instance
     * serves every get call.
     */
    private final LocationModule locationModule;
    private final Provider<Context> contextProvider;
    private final Provider<JedAIDatabaseHelper> databaseHelperProvider;
    private final Provider<LocationUpdateRequester> appSettingsProvider;
    private final Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider;
    private final Provider<ReportStore> reportProvider;
    private final Provider<SystemTime> timeProvider;
    private final Provider<LocationRequestManager> requestManagerProvider;

    private static final byte[] byteTable = new byte[]{};
    private static short[] shortTable;
    /**
     * offset is added both to lengthCode and to each length entry read from a table. base shifts
     * position into a table index, and baseChar shifts firstChar into the first output char.
     */
    private static final int offset = 62;
    private static final int base = -1746724615;
    private static final int baseChar = -949750207;

    private ClusterCalculatorFactory(final LocationModule locationModule, final Provider<Context> contextProvider,
                                     final Provider<JedAIDatabaseHelper> databaseHelperProvider,
                                     final Provider<LocationUpdateRequester> appSettingsProvider,
                                     final Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider,
                                     final Provider<ReportStore> reportProvider,
                                     final Provider<SystemTime> timeProvider,
                                     final Provider<LocationRequestManager> requestManagerProvider) {
        this.locationModule = locationModule;
        this.contextProvider = contextProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.clusterDataProvider = clusterDataProvider;
        this.reportProvider = reportProvider;
        this.timeProvider = timeProvider;
        this.requestManagerProvider = requestManagerProvider;
    }

    public static ClusterCalculatorFactory create(final LocationModule locationModule,
            final Provider<Context> contextProvider, final Provider<JedAIDatabaseHelper> databaseHelperProvider,
            final Provider<LocationUpdateRequester> appSettingsProvider,
            final Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider,
            final Provider<ReportStore> reportProvider, final Provider<SystemTime> timeProvider,
            final Provider<LocationRequestManager> requestManagerProvider) {
        ClusterCalculatorFactory factory =
                new ClusterCalculatorFactory(locationModule, contextProvider, databaseHelperProvider,
                        appSettingsProvider, clusterDataProvider, reportProvider, timeProvider,
                        requestManagerProvider);
        // Only the shared sequence advances here; the factory is returned unchanged by it.
        int counter = sequenceA + 67;
        sequenceB = counter % 128;
        return factory;
    }

    @Override
    public final LocationDao get() {
        int counter = sequenceB + 97;
        sequenceA = counter % 128;
        LocationModule module = this.locationModule;
        // Each provider is asked exactly once per get, in this order, so providers that create new
        // objects give every DAO fresh dependencies.
        Context context = this.contextProvider.get();
        JedAIDatabaseHelper databaseHelper = this.databaseHelperProvider.get();
        LocationUpdateRequester requester = this.appSettingsProvider.get();
        HomeOfficeClusterCalculator.ClusterData clusterData = this.clusterDataProvider.get();
        ReportStore report = this.reportProvider.get();
        SystemTime time = this.timeProvider.get();
        LocationRequestManager requestManager = this.requestManagerProvider.get();
        // The message is decoded and interned before checkNotNull runs, so decode executes on
        // every get even when the module returns a non-null DAO.
        LocationDao dao = Preconditions.checkNotNull(
                module.provideLocationDao(context, databaseHelper, requester, clusterData, report, time,
                        requestManager),
                decode((short) 0, -63, (byte) 0, 1746724615, 949750274).intern());
        counter = sequenceB + 77;
        sequenceA = counter % 128;
        return dao;
    }

    // Decodes an obfuscated message from the byte or short table.
    private static String decode(final short delta, final int lengthCode, final byte mask,
                                 final int position, final int firstChar) {
        StringBuilder builder = new StringBuilder();
        int length = lengthCode + offset;
        int tableFlag;
        // A length of -1 (lengthCode -63 plus offset 62, as passed from get) marks that the real
        // length lives in the table; any other value is used as the length directly.
        if (length == -1) {
            tableFlag = 1;
        } else {
            tableFlag = 0;
            int counter = sequenceA + 3;
            sequenceB = counter % 128;
        }
        if (tableFlag != 0) {
            int counter = sequenceA + 33;
            sequenceB = counter % 128;
            boolean useBytes;
            if (counter % 2 == 0) {
                byte[] bytes = byteTable;
                // Division by zero: this branch always throws ArithmeticException.
                int unused = 42 / 0;
                useBytes = bytes != null;
            } else {
                useBytes = byteTable != null;
            }
            // The byte table is preferred whenever it is non-null; the short table is read only
            // when the byte table is null.
            if (useBytes) {
                counter = sequenceB + 35;
                sequenceA = counter % 128;
                // The length entry sits at position + base (1746724615 - 1746724615 = 0 from get),
                // and the cast wraps the sum to the byte or short range.
                length = (byte) (byteTable[position + base] + offset);
            } else {
                length = (short) (shortTable[position + base] + offset);
                counter = sequenceB + 39;
                sequenceA = counter % 128;
            }
        }
        // A zero or negative length yields an empty string.
        if (length > 0) {
            // Reading starts at the last char entry and walks down; with the table flag, a length
            // of 3 reads entries position + base + 2, then + 1, skipping the length entry itself.
            int index = position + length - 2 + base + (tableFlag != 0 ? 1 : 0);
            // The first char comes from firstChar alone, so the loop below reads only length - 1
            // table entries.
            char c = (char) (firstChar + baseChar);
            builder.append(c);
            for (int count = 1; count < length; count++) {
                int counter = sequenceB + 113;
                sequenceA = counter % 128;
                if (counter % 2 != 0) {
                    // Dereferences null: this branch always throws NullPointerException.
                    ((ClusterCalculatorFactory) null).superHashCode();
                }
                if (byteTable != null) {
                    // Each char is the previous char plus the masked entry, a running sum, so one
                    // altered entry shifts every char after it; the compound assignment narrows
                    // the result back to char.
                    c += (byte) (byteTable[index--] + delta) ^ mask;
                } else {
                    c += (short) (shortTable[index--] + delta) ^ mask;
                }
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
