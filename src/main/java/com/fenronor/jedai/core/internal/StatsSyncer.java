/*
 * Drives stats syncing by coordinating a StatsEngine, a StatsStore3 and a ResultListener that
 * schedules retry entries. startSync starts the engine and schedules an hourly repeating entry
 * that needs the network, under one tag. stopSync cancels that tag but leaves the engine running.
 * resetSync cancels, stops the engine, wipes the store, restarts it and schedules again with
 * replaceExisting set. clearTypes filters the requested types before passing engine keys on, while
 * the store gets the full set.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StatsSyncer implements StatsSync {
    private static final JedAILogger logger;
    private static char[] cipherChars;
    private static long key;

    private final StatsStore3 statsStore;
    private final ResultListener resultListener;
    private final StatsEngine engine;

    static {
        // Runs before the logger is created and before any decrypt call, since decrypt reads
        // cipherChars and key.
        initKeys();
        logger = JedAILogger.getLogger(StatsSyncer.class);
    }

    @Inject
    public StatsSyncer(StatsEngine engine, StatsStore3 statsStore, ResultListener resultListener) {
        this.engine = engine;
        this.statsStore = statsStore;
        this.resultListener = resultListener;
    }

    @Override
    public final void startSync() {
        logger.info(decrypt('\u9c1e', 0, 30).intern());
        this.engine.start();
        RetryEntry.Builder builder = new RetryEntry.Builder(decrypt('\uac36', 30, 21).intern());
        // 3600000 ms is one hour.
        builder.intervalMillis = 3600000L;
        builder.repeating = true;
        builder.replaceExisting = false;
        builder.requiresNetwork = true;
        this.resultListener.schedule(builder.build());
    }

    @Override
    public final void stopSync() {
        logger.info(decrypt('\0', 51, 29).intern());
        this.resultListener.cancel(decrypt('\uac36', 30, 21).intern());
    }

    @Override
    public final void syncNow() {
        this.engine.syncNow();
    }

    @Override
    public final void resetSync() {
        // The engine is stopped before the store is cleared and started again only afterwards, so
        // it is not running while the store is cleared.
        this.resultListener.cancel(decrypt('\uac36', 30, 21).intern());
        this.engine.stop();
        this.statsStore.clear();
        this.engine.start();
        RetryEntry.Builder builder = new RetryEntry.Builder(decrypt('\uac36', 30, 21).intern());
        builder.intervalMillis = 3600000L;
        builder.repeating = true;
        builder.replaceExisting = true;
        builder.requiresNetwork = true;
        this.resultListener.schedule(builder.build());
    }

    @Override
    public final void clearTypes(@NonNull Set<Stats.Type> types) {
        Set mappedTypes = new HashSet<>();
        Iterator iterator = types.iterator();

        while (true) {
            Stats.Type type;
            // Skips USER_DEFINED_DECIMAL outright; the outer loop ends only through the return
            // once the iterator is exhausted.
            do {
                if (!iterator.hasNext()) {
                    this.engine.clearTypes(mappedTypes);
                    // The store receives the original set, including the types that were kept from
                    // the engine.
                    this.statsStore.removeTypes(types);
                    return;
                }

                type = (Stats.Type) iterator.next();
            } while (type == Stats.Type.USER_DEFINED_DECIMAL);

            // User-defined and JEMA types are not passed on to the engine
            if (type != Stats.Type.USER_DEFINED_INTEGER && type != Stats.Type.USER_DEFINED_STRING && type != Stats.Type.JEMA_CLICKS && type != Stats.Type.JEMA_NOTIFICATIONS) {
                mappedTypes.add(StatsTypeMapper.forType(type).key);
            }
        }
    }

    // Decodes an obfuscated string from the cipher table.
    private static String decrypt(char mask, int offset, int length) {
        char[] result = new char[length];

        for (int index = 0; index < length; ++index) {
            // index times key is a long; it is XORed with the table char and the mask, and the
            // cast keeps the low 16 bits.
            result[index] = (char) (int) (cipherChars[offset + index] ^ index * key ^ mask);
        }

        return new String(result);
    }

    static void initKeys() {
        cipherChars = new char[]{};
        key = -3886685549911749851L;
    }
}
