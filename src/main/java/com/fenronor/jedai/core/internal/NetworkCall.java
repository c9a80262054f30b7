/*
 * Declares the calls for recording location-related events and submitting reports, plus listener
 * registration and the reset and release lifecycle. Most record methods take an integer type code,
 * a timestamp and an optional Location. submit needs a report factory, a location, a space string
 * and a flag saying whether to show a message.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.JedAIEventListener;
import com.fenronor.jedai.common.activity.Activity;

public interface NetworkCall {

	void reset();

	void release();

	void setListener(final JedAIEventListener listener, final EventConfig config);

	void removeListener(final JedAIEventListener listener);

	void submit(@NonNull final IReportFactory factory, @NonNull final Location location,
			@NonNull final String space, final boolean showMessage);

	void recordEvent(int majorType, int minorType, @Nullable Location location, long timeStamp);

	void recordActivity(long timeStampInMillis, Activity activity, Location location);

	void recordState(int majorType, int minorType, @Nullable Location location, long timeStamp);

	void recordSample(int majorType, long timeStamp, @Nullable Location location);

	void recordVisit(long timestamp, int type, long duration, @Nullable Location location);
}
