/*
 * Derives the identifiers attached to reports. A random UUID and a 16-byte random salt are created
 * on first use and kept in shared preferences. generateReportId hashes UUID, salt and report poi
 * id with MessageDigest and Base64-encodes the digest. isAnonymizedPrivacyMode compares the remote
 * config's global privacy setting with a decoded constant, and getUserAID, getReportUserId and
 * getUniqueUserId branch on it. Most methods rewrite the static counters stateA and stateB, and in
 * getSalt their parity chooses which preferences entry is read.
 */
package com.fenronor.jedai.core.reporter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.fenronor.jedai.common.config.JedAISDKConfig;
import com.fenronor.jedai.core.internal.ClusteringAlgorithmImpl;
import com.fenronor.jedai.core.internal.SdkConfigLoader;
import com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.UUID;

public class ReportIDCreator {

	/**
	 * Lookup table for decodeString; every decoded char is an entry of it minus shiftBits.
	 */
	private static char[] keyChars;
	private static int shiftBits;

	private static int stateB;

	static {
		// useSecondPath is set true here and not changed in this class, so decodeString always
		// takes its byte-input path.
		ReportIDCreator.shiftBits = 89;
		ReportIDCreator.stateA = 0;
		ReportIDCreator.stateB = 1;
		ReportIDCreator.useFirstPath = true;
		ReportIDCreator.useSecondPath = true;
		ReportIDCreator.keyChars = new char[]{};
	}

	private static boolean useFirstPath;
	private static boolean useSecondPath;
	private final Context mContext;
	private final ISharedPreferencesFactory mSharedPreferencesFactory;
	/**
	 * Source of the external user id that getUserAID returns outside anonymized mode.
	 */
	private final ClusteringAlgorithmImpl mExternalUserIdHolder;
	private static int stateA;
	public final static String NIL_UUID = "";
	private final static String PREFS_NAME = "";
	private final static String SALT_FOR_UNIQUE_REPORT_POI_ID_SP_KEY = "";
	private final static String UNIQUE_USER_ID_SP_KEY = "";
	private final SdkConfigLoader mRemoteConfigRepository;

	public ReportIDCreator(final Context context,
	                       final ISharedPreferencesFactory sharedPreferencesFactory,
	                       final ClusteringAlgorithmImpl externalUserIdHolder,
	                       final SdkConfigLoader remoteConfigRepository) {
		this.mContext = context;
		this.mSharedPreferencesFactory = sharedPreferencesFactory;
		this.mExternalUserIdHolder = externalUserIdHolder;
		this.mRemoteConfigRepository = remoteConfigRepository;
	}

	/** @return an empty string when the privacy mode is anonymized, otherwise the external user id */
	public @Nullable String getUserAID() {
		final String answer;
		if (this.isAnonymizedPrivacyMode()) {
			return ReportIDCreator.NIL_UUID;
		}
		answer = this.mExternalUserIdHolder.getStoredValue(this.mContext);
		return answer;
	}

	// returns the stored UUID, creating and storing a new one on first use
	public @NonNull String getUUID() {

		String uuid = null;
		final SharedPreferences preferences;
		// The same decoded string serves as both preferences name and key.
		preferences = this.mSharedPreferencesFactory.getPreferences(this.mContext,
				ReportIDCreator.decodeString(null, null, 127, "").intern());
		uuid = preferences.getString(
				ReportIDCreator.decodeString(null, null, 127, "").intern(), null);
		boolean missing = uuid == null;
		if (missing) {
			uuid = UUID.randomUUID().toString();
			// apply() updates the in-memory preferences at once and writes to disk asynchronously,
			// so the new UUID is returned before it is necessarily persisted.
			preferences.edit()
					.putString(ReportIDCreator.decodeString(null, null, 127, "").intern(),
							uuid).apply();
		}

		return uuid;
	}

	public @NonNull String getReportUserId(final String reportPoiId) {
		int testMod10;
		testMod10 = 2 % 2;
		String answer = null;
		// Counter bookkeeping only: with stateB = 1, testMod10 = 10 and stateA becomes 10; both
		// switch arms call the two-argument overload with false.
		testMod10 = ReportIDCreator.stateB + 9;
		ReportIDCreator.stateA = testMod10 % 128;
		switch (testMod10 % 2 != 0 ? 1 : 0) {
			case 0:
				answer = this.getReportUserId(reportPoiId, false);
				break;
			default:
				answer = this.getReportUserId(reportPoiId, false);
				break;
		}
		testMod10 = ReportIDCreator.stateB + 27;
		ReportIDCreator.stateA = testMod10 % 128;
		return answer;
	}

	/**
	 * Builds the report id: a hash of the UUID, the salt and the report poi id.
	 * <p>
	 * When {@code shouldGetUnique} is false and the privacy mode is not anonymized, an empty string is returned.
	 *
	 * @param shouldGetUnique if true, the report id is always generated
	 */
	public @NonNull String getReportUserId(final String reportPoiId, final boolean shouldGetUnique) {
		int testMod10;
		testMod10 = 2 % 2;
		testMod10 = ReportIDCreator.stateA + 27;
		ReportIDCreator.stateB = testMod10 % 128;
		// True skips the privacy check entirely; with false an id is produced only in anonymized
		// mode.
		if (shouldGetUnique) {
			return this.generateReportId(reportPoiId);
		}
		switch (this.isAnonymizedPrivacyMode() ? 0 : 1) {
			case 1:
				testMod10 = ReportIDCreator.stateB + 69;
				ReportIDCreator.stateA = testMod10 % 128;
				return ReportIDCreator.NIL_UUID;
			default:
				break;
		}
		return this.generateReportId(reportPoiId);
	}

	// in anonymized privacy mode a fixed value is returned instead of the stored UUID
	public @NonNull String getUniqueUserId() {

		switch (this.isAnonymizedPrivacyMode() ? 1 : 0) {
			case 0:
				// getUUID may create and persist the UUID on its first call.
				return this.getUUID();
			default:
				return ReportIDCreator.decodeString(null, null, 127,
						"")
						.intern();
		}
	}

	private boolean isAnonymizedPrivacyMode() {
		final boolean anonymized;
		int testMod10 = 2 % 2;
		testMod10 = ReportIDCreator.stateB + 87;
		ReportIDCreator.stateA = testMod10 % 128;
		// Both parity branches do the same thing: replace a null config with a default
		// JedAISDKConfig so the getter chain below has an object to read.
		switch ((testMod10 % 2 == 0) ? 'g' : '3') {
			case 103:
				switch (this.mRemoteConfigRepository.config == null ? 1 : 0) {
					case 1:
						this.mRemoteConfigRepository.config = new JedAISDKConfig();
						break;
					default:
						break;
				}
				break;
			default:
				switch (this.mRemoteConfigRepository.config == null ? 1 : 0) {
					case 1:
						this.mRemoteConfigRepository.config = new JedAISDKConfig();
						break;
					default:
						break;
				}
				break;
		}
		// Every object in the getter chain must be non-null; the match is a case-sensitive equals
		// against a decoded constant.
		anonymized = this.mRemoteConfigRepository.config.getFenronorDefaultConfig().getReport().getPrivacy().getGlobal().equals(ReportIDCreator.decodeString(null, null, 127, "").intern());
		testMod10 = ReportIDCreator.stateB + 111;
		ReportIDCreator.stateA = testMod10 % 128;
		return anonymized;
	}

	private String generateReportId(final String reportPoiId) {
		int testMod10;
		testMod10 = 2 % 2;
		final MessageDigest md;
		String answer = null;
		final StringBuilder rawCode;
		byte[] encodedHash;
		rawCode = new StringBuilder();
		// getUUID and getSalt each create and store their value if absent, so the first report id
		// also initialises both entries; getBytes uses the platform default charset.
		rawCode.append(this.getUUID()).append(this.getSalt()).append(reportPoiId);
		try {
			md = MessageDigest.getInstance(ReportIDCreator.decodeString(null, null, 127, "").intern());
			md.update(rawCode.toString().getBytes());
			encodedHash = md.digest();
			answer = new String(Base64.encode(encodedHash, Base64.NO_WRAP));
		} catch (final NoSuchAlgorithmException e) {
			e.printStackTrace();
			return answer;
		}
		testMod10 = ReportIDCreator.stateB + 99;
		ReportIDCreator.stateA = testMod10 % 128;
		switch (testMod10 % 2 != 0 ? 'f' : 127) {
			case 127:
				break;
		}
		return answer;
	}

	@VisibleForTesting
	public String getSalt() {
		int testMod10;
		testMod10 = 2 % 2;
		SharedPreferences preferences = null;
		String salt = null;
		// The parity of stateA + 31 picks the branch: with stateA = 0, testMod10 = 31 is odd, so
		// the second branch reads the preferences and key decoded at offset 127; an even value
		// uses those decoded at offsets 55 and 58.
		testMod10 = ReportIDCreator.stateA + 31;
		ReportIDCreator.stateB = testMod10 % 128;
		switch ((testMod10 % 2 == 0) ? 'J' : '+') {
			case 74:
				preferences = this.mSharedPreferencesFactory.getPreferences(this.mContext,
						ReportIDCreator.decodeString(null, null, 55, "").intern());
				salt = preferences.getString(
						ReportIDCreator.decodeString(null, null, 58, "")
								.intern(), null);
				switch (salt == null ? 1 : 0) {
					case 1:
						break;
					default:
						return salt;
				}
				break;
			default:
				preferences = this.mSharedPreferencesFactory.getPreferences(this.mContext,
						ReportIDCreator.decodeString(null, null, 127, "").intern());
				salt = preferences.getString(
						ReportIDCreator.decodeString(null, null, 127, "").intern(), null);
				switch (salt == null ? 1 : 0) {
					case 1:
						break;
					default:
						return salt;
				}
				break;
		}
		// A missing salt becomes 16 random bytes converted with the default charset, stored under
		// the offset-127 key in whichever preferences object the branch fetched.
		salt = new String(this.generateRandomSecureArray());
		preferences.edit()
				.putString(ReportIDCreator.decodeString(null, null, 127, "").intern(),
						salt).apply();
		testMod10 = ReportIDCreator.stateB + 41;
		ReportIDCreator.stateA = testMod10 % 128;
		switch (testMod10 % 2 == 0 ? 0 : 1) {
			case 0:
				break;
		}
		return salt;
	}

	private byte[] generateRandomSecureArray() {
		final byte[] array;
		int testMod10 = 2 % 2;
		final SecureRandom rand;
		array = new byte[16];
		rand = new SecureRandom();
		rand.nextBytes(array);
		testMod10 = ReportIDCreator.stateB + 21;
		ReportIDCreator.stateA = testMod10 % 128;
		return array;
	}

	private static String decodeString(int[] encryptBytes,
	                                   String eOffset,
	                                   int offset,
	                                   String length) {
		byte[] encryptedData = null;
		char[] encryptedDataArray = null;
		if (length != null) {
			try {
				// An unsupported charset is rethrown unchanged through sneakyThrow.
				encryptedData = length.getBytes("");
			} catch (final UnsupportedEncodingException e) {
				throw ReportIDCreator.<RuntimeException>sneakyThrow(e);
			}
		}
		if (eOffset != null) {
			encryptedDataArray = eOffset.toCharArray();
		}
		final char[] keyBytes = ReportIDCreator.keyChars;
		final int l = ReportIDCreator.shiftBits;
		// byte input, read back to front
		if (ReportIDCreator.useSecondPath) {
			// Output char i comes from input byte size-1-i: the signed byte plus offset indexes
			// keyBytes, then shiftBits is subtracted; with offset 127 and shiftBits 89, a byte of
			// -1 reads entry 126 and emits that entry minus 89.
			final int size = encryptedData.length;
			final char[] temp = new char[size];
			for (int l1 = 0; l1 < size; l1++) {
				temp[l1] = (char) (keyBytes[encryptedData[size - 1 - l1] + offset] - l);
			}
			return new String(temp);
		}
		// char input, read back to front
		if (ReportIDCreator.useFirstPath) {
			final int size = encryptedDataArray.length;
			final char[] temp = new char[size];
			for (int l1 = 0; l1 < size; l1++) {
				temp[l1] = (char) (keyBytes[encryptedDataArray[size - 1 - l1] - offset] - l);
			}
			return new String(temp);
		}
		// int input, read back to front
		final int size = encryptBytes.length;
		final char[] temp = new char[size];
		for (int l1 = 0; l1 < size; l1++) {
			temp[l1] = (char) (keyBytes[encryptBytes[size - 1 - l1] - offset] - l);
		}
		return new String(temp);
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original checked exception propagates as-is; the
		// RuntimeException return type only lets callers write throw before the call.
		throw (T) thrown;
	}
}
