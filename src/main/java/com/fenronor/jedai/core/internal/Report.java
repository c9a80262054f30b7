/*
 * Holds geofence visits in memory, keyed by place id, and mirrors them to a single file under a
 * derived directory. The constructor loads the file once, and each putVisit rewrites the whole
 * file from the map. All reads and writes of the map go through one lock object.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.core.common.FileUtils;
import com.fenronor.jedai.core.geofence.GeofenceVisit;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Report {

	/**
	 * One entry per place id, so putting a second visit for the same place replaces the first.
	 */
	final HashMap<String, GeofenceVisit> visits = new HashMap<>();
	final Object lock = new Object();
	private static final JedAILogger logger = JedAILogger.getLogger(Report.class.getName());
	private final String directory;
	private final String fileName;

	/**
	 * The directory is the given path with two fixed segments appended. Those segments come from
	 * decrypt, which depends on the static key fields already being set.
	 */
	public Report(@NonNull final String fileName, @NonNull final String path) {
		this.directory = new StringBuilder().append(path)
				.append(decrypt('\u137c', "", 1599987319, "", "").intern())
				.append(decrypt('\u5b99', "", 964782757, "", "").intern()).toString();
		this.fileName = fileName;

		synchronized (lock) {
			final File file = new File(directory, this.fileName);
			final boolean fileExists = file.exists();

			final Serializable visitsFromFile = fileExists
					? ClusteringAlgorithmModule.deserialize(FileUtils.fileToString(file))
					: null;

			// If the file exists but cannot be deserialized, the map stays empty and the file is
			// left as it is. The next save then overwrites that file.
			if (fileExists && visitsFromFile == null) {
				logger.warning(decrypt('\u0c69', "", -1575869813, "", "").intern(), this.fileName);

			} else {
				visits.clear();
				if (visitsFromFile != null) {
					// This is an unchecked cast: stored data of any other type fails here with a
					// ClassCastException.
					visits.putAll((HashMap<String, GeofenceVisit>) visitsFromFile);
				}
			}
		}
	}

	@NonNull
	public final List<GeofenceVisit> getVisits() {
		synchronized (lock) {
			// Returns a copy, so callers can iterate the visits without holding the lock or seeing
			// later changes.
			return new ArrayList<>(visits.values());
		}
	}

	@Nullable
	public final GeofenceVisit getVisit(@NonNull final String placeId) {
		synchronized (lock) {
			return visits.get(placeId);
		}
	}

	public final void putVisit(@NonNull final GeofenceVisit geofenceVisit) {
		synchronized (lock) {
			// save runs while the lock is held, so the file write is serialized with every read
			// and put of the map.
			visits.put(geofenceVisit.mGeofencePlace.getId(), geofenceVisit);
			save();
		}
	}

	/**
	 * Counts an absent file as success, and only a failed delete returns false.
	 */
	private boolean deleteFile() {
		final File file = new File(directory, fileName);
		final boolean fileExists = file.exists();
		boolean success = true;
		if (fileExists) {
			success = file.delete();
		}
		if (!success) {
			logger.warning(decrypt('\u706d', "", 0, "", "").intern(), fileName);
		}
		return success;
	}

	/**
	 * save does not lock on its own; putVisit is what calls it inside the lock.
	 */
	final void save() {
		final File dir = new File(directory);
		final File file = new File(dir, fileName);
		final boolean dirExists = dir.exists();
		if (!dirExists){
			final boolean dirCreated = dir.mkdirs();
			if (!dirCreated) {
				logger.warning(decrypt('\0', "", 0, "", "").intern(), dir.getAbsolutePath(), fileName);
				return;
			}
		}

		final boolean fileExists = file.exists();

		// The old file is deleted before the new write. If serialization or the write then fails,
		// no file remains and only the in-memory map has the visits.
		if (fileExists && !deleteFile()) {
			return;
		}

		final String jsonData = ClusteringAlgorithmModule.serialize(visits);
		if (jsonData == null) {
			logger.warning(decrypt('\u0fd6', "", 0, "", "").intern(), fileName);
			return;
		}
		final boolean success = FileUtils.stringToFile(file, jsonData);
		if (!success) {
			logger.warning(decrypt('\u0fd6', "", 0, "", "").intern(), fileName);
		}
	}

	private static long decryptKey;
	private static int decryptFactor;
	private static char decryptMask;
	private static int sequence;
	private static int sequenceBase;

	static {
		// The keys must be set before any decrypt call, because the constructor calls decrypt.
		initDecryptKeys();
		sequence = 0;
		sequenceBase = 1;

		// With sequenceBase at 1, i is 104, which is even, so the guarded block is skipped.
		int i = sequenceBase + 103;
		sequence = i % 128;
		if (i % 2 != 0) {
			try {
				((Report) null).hashCode();
			} catch (final Throwable e) {
				throw e;
			}
		}
	}

	private static String decrypt(final char mask, final String key1, final int key2, final String key3, final String key4) {
		final char[] bKey1 = key4 != null ? key4.toCharArray() : null;
		final char[] bKey2 = key3 != null ? key3.toCharArray() : null;
		final char[] bKey3 = key1 != null ? key1.toCharArray() : null;
		final char bKey4 = mask;
		final char[] mysteryKey1 = bKey3;
		final int mysteryKey2 = key2;
		final char[] mysteryKey3 = bKey2;
		final char[] mysteryKey4 = bKey1;
		final char[] key1Bytes = mysteryKey1.clone(), key2Bytes = mysteryKey4.clone();
		key1Bytes[0] ^= bKey4;
		key2Bytes[2] += (char) mysteryKey2;
		final char[] result = new char[mysteryKey3.length];
		int i = 0;
		while (i < result.length) {
			// sequenceBase stays odd, so the second branch is the one taken
			final int branch = sequenceBase + 77;
			sequence = branch % 128;
			if (branch % 2 != 0) {
				CharMixer.mix(key1Bytes, key2Bytes, i);
				result[i] = (char) (int) (((mysteryKey3[i] ^ key1Bytes[i >>> 5 >>> 2]) + decryptKey) * decryptFactor | decryptMask);
				i += 118;
			} else {
				CharMixer.mix(key1Bytes, key2Bytes, i);
				result[i] = (char) (int) (mysteryKey3[i] ^ key1Bytes[(i + 3) % 4] ^ decryptKey ^ decryptFactor ^ decryptMask);
				i++;
			}
			final int next = sequenceBase + 29;
			sequence = next % 128;
		}
		return new String(result);
	}

	/**
	 * Sets the static values that decrypt mixes into every output character.
	 */
	static void initDecryptKeys() {
		decryptKey = -6844222890657869370L;
		decryptFactor = 0;
		decryptMask = (char) 0;
	}
}
