/*
 * Estimates commute distance from the home cluster and the first office cluster. query accepts
 * only the commute distance type. It asks HomeOfficeClusterCalculator for the home cluster at the
 * current time and, only if one exists, for office clusters linked to it within the workweek
 * bounds from JedAIWeekData. It returns one stat holding a scaled great-circle distance, or null.
 * A single shared instance holds the injected calculator and clock.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.poi.utils.SphericalUtil;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator;
import com.fenronor.jedai.core.common.JedAIWeekData;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class FeatureAccessorImpl implements StatsQuery {
    private static long xorKeyLong;
    private static int xorKeyInt;
    private static char xorKeyChar;

    static {
        initDecoderKeys();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(FeatureAccessorImpl.class);

    private final HomeOfficeClusterCalculator homeOfficeClusterCalculator;
    private final SystemTime systemTime;

    @Inject
    public FeatureAccessorImpl(@NonNull HomeOfficeClusterCalculator homeOfficeClusterCalculator, SystemTime systemTime) {
        this.homeOfficeClusterCalculator = homeOfficeClusterCalculator;
        this.systemTime = systemTime;
    }

    @Nullable
    @Override
    public final List<BrandStat> query(@NonNull SQLiteDatabase db, Stats.Type type, TimeBound range, TimeBound gapRange) {

        // Any other type throws IllegalStateException, with the type appended to the message.
        if (!Stats.Type.COMMUTE_DISTANCE.equals(type)) {
            throw new IllegalStateException(decode('\0', "", -500287080, "", "").intern() + type);
        }
        HomeOfficeClusterCalculator.ClusterData homeData = homeOfficeClusterCalculator.getHomeClusterData(db, systemTime.currentTimeMillis());
        // The office lookup needs the home cluster id, so it is skipped when there is no home
        // cluster.
        List<HomeOfficeClusterCalculator.ClusterData> officeData = homeData == null ? null : homeOfficeClusterCalculator
                .getOfficeClusters(db, homeData.clusterId, JedAIWeekData.getInstance().getSQLiteWorkweekBegin(), JedAIWeekData.getInstance().getSQLiteWorkweekEnd(), systemTime.currentTimeMillis());

        Point home = (homeData == null) ? null :
                new Point(homeData.latitude, homeData.longitude);
        // Only the first office cluster is used, and an empty list counts as no office.
        Point office = (officeData == null || officeData.isEmpty()) ? null :
                new Point(officeData.get(0).latitude, officeData.get(0).longitude);
        if (home != null && office != null) {
            double distance = SphericalUtil.computeDistanceBetweenMeters(home, office);
            distance *= 1.4; // approximate the driving distance from the straight-line distance

            // For example, a 10,000 m straight line becomes 14,000 m, stored as an int.
            return Collections.singletonList(new BrandStat(null,
                    new StatsValue(type, null, 0, (int)distance)));
        }
        // A missing home or office gives null, not an empty list.
        return null;
    }

    // Decodes an obfuscated string literal.
    private static String decode(char seed, String keyText, int offset, String data, String stateText) {
        char[] encoded = data.toCharArray();
        char[] key = keyText.toCharArray();
        char[] state = stateText.toCharArray();
        key[0] ^= seed;
        state[2] += (char) offset;
        char[] result = new char[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            KeyMixer.mix(key, state, i);
            result[i] = (char) (int) (encoded[i] ^ key[(i + 3) % 4] ^ xorKeyLong ^ xorKeyInt ^ xorKeyChar);
        }
        return new String(result);
    }

    /**
     * Sets the values that decode mixes into every character; the static block runs this at class
     * load.
     */
    static void initDecoderKeys() {
        xorKeyInt = 0;
        xorKeyChar = '\ua33f';
        xorKeyLong = 0L;
    }
}
