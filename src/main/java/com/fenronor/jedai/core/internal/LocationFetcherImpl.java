/*
 * Returns a recent device location as a pair of a long and a Location. getLocation first asks the
 * DAO for the latest entry inside a recency window. When nothing is found, playback mode is off
 * and the cluster data allows it, awaitLocation starts fused updates on the injected handler. It
 * then blocks on a one-count latch until the inner listener stores a fix or the await timeout
 * passes, and then rereads the DAO. Log texts come from the decode helpers.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.playback.PlaybackConfig;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class LocationFetcherImpl implements LocationSource{
	/**
	 * Read by decode and set once by initCipher in the static block, before any instance method
	 * can call decode.
	 */
	private static char[] cipherTable;
	private static long cipherKey;
	
	static {
		initCipher();
	}
	
	private static final JedAILogger logger = JedAILogger.getLogger(LocationFetcherImpl.class);
	
	final private Context context;
	final private SystemTime systemTime;
	final private LocationDao locationDao;
	final private LocationUpdateRequester updateRequester;
	/**
	 * Listener callbacks are delivered through this handler, while awaitLocation blocks its caller
	 * on the latch, so the caller must not run on the handler's thread.
	 */
	final private Handler handler;
	final private HomeOfficeClusterCalculator.ClusterData clusterData;
	final private PlaybackConfig playbackConfig;
	
	@Inject
	public LocationFetcherImpl(Context context,
							   SystemTime systemTime,
							   LocationDao locationDao,
							   HomeOfficeClusterCalculator.ClusterData clusterData,
							   LocationUpdateRequester updateRequester,
							   @Named("location-fetcher") Handler handler,
							   PlaybackConfig playbackConfig) {
		
		this.context = context;
		this.systemTime = systemTime;
		this.locationDao = locationDao;
		this.clusterData = clusterData;
		this.updateRequester = updateRequester;
		this.handler = handler;
		this.playbackConfig = playbackConfig;
	}
	
	
	@Override
	@Nullable
	public Pair<Long, Location> getLocation() {
		long now = systemTime.currentTimeMillis();
		// With a window of 60000 ms and now at 1,000,000, fromTime is 940,000.
		long fromTime = now - LOCATION_PERUSE_TIMEOUT;
		Pair<Long, Location> logLocEntry = locationDao.getLatestLocation(fromTime, true);
		
		logger.fine(decode('\u1f4b', 66, 93).intern(),
					fromTime,
					logLocEntry != null && logLocEntry.first != null ? logLocEntry.first.toString() : decode('\ue4ce', 62, 4).intern(),
					logLocEntry != null && logLocEntry.second != null ? logLocEntry.second.toString() : decode('\ue4ce', 62, 4).intern());
		
		// In playback mode no live fetch is made, and a missing entry is returned as null.
		if(logLocEntry == null && !playbackConfig.isPlaybackMode()) {
			if(clusterData.canFetchLocation(context)) {
				logLocEntry = awaitLocation();
			} else {
				logger.warning(decode('\0', 0, 62).intern());
			}
		}
		
		return logLocEntry;
	}
	
	private Pair<Long, Location> awaitLocation() {
		Pair<Long, Location> res = null;
		
		// A count of one means the first stored fix releases the wait.
		CountDownLatch latch = new CountDownLatch(1);
		ProviderLocationListener responseListener = new ProviderLocationListener(latch);
		
		try {
			logger.fine(decode('\0', 159, 32).intern());
			
			updateRequester.startFusedUpdatesWithHandler(responseListener,
									1L,
									0.0F,
									ListenerMode.DEFAULT,
									handler);
			
			logger.fine(decode('\u960c', 191, 29).intern());
			
			// A timeout is only logged, and the DAO is still queried in case a fix was stored
			// anyway.
			if(!latch.await(LOCATION_AWAIT_TIMEOUT, TimeUnit.MILLISECONDS)) {
				logger.warning(decode('\0', 220, 43).intern(), LOCATION_AWAIT_TIMEOUT);
			}
			
			// The returned value comes from this query and not from the listener, so it stays null
			// if the query finds nothing.
			if((res = locationDao.queryLatest(decode('\ucd31', 263, 10).intern(),
					new String[]{decode('\u3896', 273, 5).intern()})) != null) {
				logger.fine(decode('\0', 305, 63).intern(), res.first, res.second);
			}else {
				logger.warning(decode('\0', 278, 27).intern());
			}
		} catch (InterruptedException e) {
			logger.error(e, decode('\ua06a', 368, 29).intern());
		}finally {
			// Updates are stopped on every path, including timeout and interruption.
			updateRequester.stopFusedUpdates(responseListener);
		}
		
		return res;
	}
	
	// Decodes a log text from the shared character table.
	private static String decode(char mask, int offset, int length) {
		char[] result = new char[length];
		for (int i = 0; i < length; i++) {
			result[i] = (char) (cipherTable[offset + i] ^ i * cipherKey ^ mask);
		}
		return new String(result);
	}
	
	static void initCipher() {
		cipherTable = new char[]{};
		cipherKey = 5199688077477930564L;
	}
	
	final class ProviderLocationListener implements LocationListener {
		private static final long MESSAGE_KEY = 7394542161607024679L;
		
		private final CountDownLatch latch;
		
		public ProviderLocationListener(@NonNull CountDownLatch latch) {
			this.latch = latch;
		}
		
		@Override
		public final void onLocationChanged(Location location) {
			logger.fine(decodeMessage("").intern(), location);
			
			// The fix is stored before the count-down, so awaitLocation wakes only after the DAO
			// has received it.
			locationDao.onLocationChanged(location);
			
			logger.fine(decodeMessage("").intern(), latch.getCount());
			
			// Later fixes call countDown on a latch already at zero, which has no effect.
			latch.countDown();
		}
		
		@Override
		public final void onStatusChanged(String provider, int status, Bundle extras) {}
		
		@Override
		public final void onProviderEnabled(String provider) {}
		
		@Override
		public final void onProviderDisabled(String provider) {}
		
		// The first character of the encoded text is the mask for the rest.
		private String decodeMessage(String encoded) {
			// The result is one character shorter than the input, and the index starts at 1, so
			// the mask multiplier is never zero.
			char[] chars = encoded.toCharArray();
			char mask = chars[0];
			char[] result = new char[chars.length - 1];
			for (int i = 1; i < chars.length; i++) {
				result[i - 1] = (char) (chars[i] ^ i * mask ^ MESSAGE_KEY);
			}
			return new String(result);
		}
	}
}
