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
public class EntityClusterStore extends ClusterWriter {
	
	private static final JedAILogger logger = JedAILogger.getLogger(EntityClusterStore.class);
	private static final double STAY_CLUSTERING_EPSILON = 0.001;
	private final ClusteringAlgorithm clusterer;
	
	@Inject
	public EntityClusterStore(ClusteringAlgorithm clusterer, JedAIDatabaseHelper databaseHelper) {
		super(databaseHelper);
		this.clusterer = clusterer;
	}
	
	@Override
	protected final void clearExisting(SQLiteDatabase db) {
		db.execSQL(decrypt('\u0000', 0, 95).intern());
		int deletedRows = db.delete(decrypt('\u0000', 95, 7).intern(), decrypt('\u8337', 102, 16).intern(), null);
		logger.fine(decrypt('\u0000', 118, 20).intern(), deletedRows);
	}
	
	@Override
	protected final boolean writeCluster(SQLiteDatabase db, ContentValues stayContentValues, ContentValues entityContentValues, Cluster cluster) {
		Set<Long> entities = cluster.getEntities();
		stayContentValues.put(decrypt('\u1a46', 138, 8).intern(), cluster.getCenterLatitude());
		stayContentValues.put(decrypt('\u0000', 146, 9).intern(), cluster.getCenterLongitude());
		long stayId = db.insert(decrypt('\u0000', 95, 7).intern(), null, stayContentValues);
		entityContentValues.put(decrypt('\u486e', 155, 9).intern(), stayId);
		for (long transportationModeId : entities) {
			entityContentValues.put(decrypt('\u0000', 164, 7).intern(), transportationModeId);
			db.insert(decrypt('\u9169', 171, 15).intern(), null, entityContentValues);
		}
		return true;
	}
	
	@Nullable
	@Override
	protected final Clusters readClusters(SQLiteDatabase db) {
		Cursor cursor = null;
		try {
			cursor = db.query(decrypt('\u0000', 186, 5).intern(), new String[]{decrypt('\u0000', 191, 3).intern(), decrypt('\u1a46', 138, 8).intern(), decrypt('\u0000', 146, 9).intern()}, null, null, null, null, null);
			if (cursor != null) {
				final List<Entity> entities = new ArrayList<>();
				while (cursor.moveToNext()) {
					long id = cursor.getLong(0);
					double latitude = cursor.getDouble(1);
					double longitude = cursor.getDouble(2);
					entities.add(new Entity(id, latitude, longitude));
				}
				logger.fine(decrypt('\u0000', 225, 32).intern(), entities.size());
				if (entities.size() != 0) {
					return clusterer.cluster(entities, STAY_CLUSTERING_EPSILON);
				}
				return null;
			} else {
				logger.warning(decrypt('\ufd4a', 194, 31).intern());
				return null;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	@Override
	public final boolean writeClusters(int stayId) {
		return super.writeClusters(stayId);
	}
	
	// Decodes an obfuscated string from the shared character table.
	private static String decrypt(char digit, int start, int length) {
		char[] buf = new char[length];
		for (int i = 0; i < length; i++) {
			buf[i] = (char) (data[start + i] ^ digit ^ i * key);
		}
		return new String(buf);
	}

	private static char[] data;
	private static long key;

	static {
		initStatics();
	}

	static void initStatics() {
		data = new char[0x0];
		key = -3761209640238888007L;
	}

}
