package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.fenronor.jedai.core.clustering.Cluster;
import com.fenronor.jedai.core.clustering.Clusters;
import com.fenronor.jedai.core.clustering.Entity;
import com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithm;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ClusteringAlgorithmStore extends ClusterWriter {

    private static final JedAILogger LOGGER = JedAILogger.getLogger(ClusteringAlgorithmStore.class);

    private final ClusteringAlgorithm clusteringAlgorithm;

    @Inject
    public ClusteringAlgorithmStore(ClusteringAlgorithm clusteringAlgorithm, JedAIDatabaseHelper dbHelper) {
        super(dbHelper);
        this.clusteringAlgorithm = clusteringAlgorithm;
    }

    @Override
    protected final void clearExisting(SQLiteDatabase db) {
        db.execSQL(decodet('\u0000', 0, 99).intern());
        int rowsAffected = db.delete(
                decodet('\u0000', 99, 7).intern(),
                decodet('\uADF4', 106, 16).intern(),
                null);
        LOGGER.fine(decodet('\u5808', 122, 20).intern(), rowsAffected);
    }

    @Override
    protected final boolean writeCluster(SQLiteDatabase db,
            ContentValues clusterValues,
            ContentValues clusterEntityValues,
            Cluster cluster) {
        Set<Long> entities = cluster.getEntities();
        if (entities.size() <= 0) {
            return false;
        }

        clusterValues.put(decodet('\u0000', 142, 8).intern(), Double.valueOf(cluster.getCenterLatitude()));
        clusterValues.put(decodet('\u7B5F', 150, 9).intern(), cluster.getCenterLongitude());
        long clusterId = db.insert(decodet('\u0000', 99, 7).intern(), null, clusterValues);

        // One link row per entity, all pointing at the inserted cluster
        clusterEntityValues.put(decodet('\u0000', 159, 9).intern(), clusterId);
        for (long entityId : entities) {
            clusterEntityValues.put(decodet('\u0000', 168, 10).intern(), entityId);
            db.insert(decodet('\u0000', 178, 19).intern(), null, clusterEntityValues);
        }
        return true;
    }

    @Nullable
    @Override
    protected final Clusters readClusters(SQLiteDatabase db) {
        Cursor visitCursor = null;
        try {
            String sql = decodet('\u0000', 197, 138).intern();
            visitCursor = db.rawQuery(sql, new String[0]);

            if (visitCursor == null) {
                LOGGER.warning(decodet('\u0000', 335, 37).intern());
                return null;
            }

            List<Entity> entities = new ArrayList<>();
            while (visitCursor.moveToNext()) {
                entities.add(new Entity(visitCursor.getLong(0),
                        visitCursor.getDouble(1),
                        visitCursor.getDouble(2)));
            }
            LOGGER.fine(decodet('\u0000', 372, 32).intern(), entities.size());

            if (entities.size() != 0) {
                return clusteringAlgorithm.cluster(entities, 0.003);
            }
            return null;
        } finally {
            if (visitCursor != null) {
                visitCursor.close();
            }
        }
    }

    @Override
    public final boolean writeClusters(int reportId) {
        return super.writeClusters(reportId);
    }

    private static final char[] keyChars = new char[]{
        
    };
    private static final long keyLong = -6865182621027841037L;

    // Decodes an encoded string stored in keyChars at [start, start + length)
    private static String decodet(char version, int start, int length) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            char ch = keyChars[start + index];
            chars[index] = (char) (((int) ch) ^ (((long) index) * keyLong) ^ ((long) ((int) version)));
        }
        return new String(chars);
    }
}
