/*
 * Registers for Google Play activity-recognition enter and exit updates on six activity types,
 * delivered as broadcasts to TransitionBroadcastReceiver, and removes that registration on stop.
 * The constructor builds the transition list once. start stores a new client and PendingIntent on
 * the shared ActivityRecognitionController, so stop can later cancel the same registration, and it
 * also attaches the registry's transition listener to the controller. Availability depends on the
 * injected cluster data, and log text and the handler name come from decodeString.
 */
package com.fenronor.jedai.core.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.service.TransitionBroadcastReceiver;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tracks activity transitions using {@link ActivityTransition}
 */
@Singleton
public class ActivityTransitionTracker extends BaseEventHandler {

    private static final JedAILogger logger = JedAILogger.getLogger(ActivityTransitionTracker.class.getName());

    /**
     * Each type here becomes one ENTER and one EXIT transition, so the request always carries 12
     * transitions.
     */
    private final int[] activityTypes = {
            DetectedActivity.IN_VEHICLE,
            DetectedActivity.ON_BICYCLE,
            DetectedActivity.ON_FOOT,
            DetectedActivity.STILL,
            DetectedActivity.WALKING,
            DetectedActivity.RUNNING
    };

    private final Context context;
    private final HomeOfficeClusterCalculator.ClusterData clusterData;
    private final ActivityRecognitionController controller;
    private final ActivityTransitionRegistry registry;
    /**
     * Filled only in the constructor and reused unchanged by every start call.
     */
    private final List<ActivityTransition> transitions = new ArrayList<>();

    private static int indexOffset;
    private static int lengthOffset;
    private static int charOffset;
    private static byte[] encodedBytes;
    private static short[] encodedShorts;

    static {
        initCipherData();
    }

    @Inject
    public ActivityTransitionTracker(final Context context, HomeOfficeClusterCalculator.ClusterData clusterData, final ActivityRecognitionController controller, final ActivityTransitionRegistry registry) {
        this.context = context;
        this.clusterData = clusterData;
        this.controller = controller;
        this.registry = registry;

        for (final int activityType : activityTypes) {
            this.transitions.add(new ActivityTransition.Builder().setActivityType(activityType).setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER).build());
            this.transitions.add(new ActivityTransition.Builder().setActivityType(activityType).setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT).build());
        }
    }

    @Override
    public final boolean start(final Matcher matcher) {
        // Nothing is registered unless the base handler accepts the start; otherwise false is
        // returned.
        if (super.start(matcher)) {
            ActivityRecognitionController controller = this.controller;
            // client and pendingIntent are written into the controller rather than kept locally,
            // because stop reads them back to remove exactly this registration.
            controller.client = ActivityRecognition.getClient(controller.context);
            Intent intent = new Intent(controller.context, TransitionBroadcastReceiver.class);
            // Request code 100 with FLAG_UPDATE_CURRENT makes repeated starts resolve to the same
            // PendingIntent, with its extras refreshed, instead of creating a second one.
            controller.pendingIntent = PendingIntent.getBroadcast(controller.context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            ActivityTransitionRequest request = new ActivityTransitionRequest(this.transitions);
            // The request completes asynchronously, so start returns true before the success or
            // failure listener has run.
            Task task = controller.client.requestActivityTransitionUpdates(request, controller.pendingIntent);
            task.addOnSuccessListener(new ActivityRecognitionSuccessListener());
            task.addOnFailureListener(new ActivityRecognitionIntArrayFailureListener());
            this.controller.listeners.add(this.registry.transitionListener);
            logger.fine(decodeString((short) 0, -111, (byte) 5, -291267989, -715965611).intern(),
                    decodeString((short) 0, -111, (byte) -86, -291267955, -715965650).intern());
            return true;
        }
        return false;
    }

    @Override
    public final boolean stop() {
        if (super.stop()) {
            // The listener is detached before the updates are cancelled, undoing the last steps of
            // start in reverse order.
            this.controller.listeners.remove(this.registry.transitionListener);
            ActivityRecognitionController controller = this.controller;
            // This assumes start has already run; client and pendingIntent are only set there.
            Task task = controller.client.removeActivityTransitionUpdates(controller.pendingIntent);
            // The cancel listener receives the controller so it can act on it once removal
            // succeeds.
            task.addOnSuccessListener(new ActivityRecognitionCancelListener(controller));
            task.addOnFailureListener(new ActivityRecognitionCharFailureListener());
            logger.fine(decodeString((short) 0, -111, (byte) 125, -291267973, -715965611).intern(),
                    decodeString((short) 0, -111, (byte) -86, -291267955, -715965650).intern());
            return true;
        }
        return false;
    }

    @Override
    public final boolean isAvailable() {
        return clusterData.isEnabled(context);
    }

    @Override
    public final String getName() {
        return decodeString((short) 0, -111, (byte) -86, -291267955, -715965650).intern();
    }

    /**
     * Decodes a string from the static cipher tables.
     */
    private static String decodeString(short mask, int lengthSeed, byte xorKey, int index, int seed) {
        StringBuilder builder = new StringBuilder();
        int length = lengthSeed + lengthOffset;
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            if (encodedBytes != null) {
                // Only one table is used: the byte table when present, otherwise the short table.
                length = (byte) (encodedBytes[index + indexOffset] + lengthOffset);
            } else {
                length = (short) (encodedShorts[index + indexOffset] + lengthOffset);
            }
        }
        if (length > 0) {
            // When the length came from the table, the position shifts by one so that the length
            // entry itself is never read as a char delta.
            int position = index + length - 2 + indexOffset + (lengthFromTable ? 1 : 0);
            char c = (char) (seed + charOffset);
            builder.append(c);
            for (int i = 1; i < length; i++) {
                if (encodedBytes != null) {
                    // The masked value is narrowed to a byte before the XOR, and the char sum
                    // wraps modulo 65536.
                    c += (byte) (encodedBytes[position--] + mask) ^ xorKey;
                } else {
                    c += (short) (encodedShorts[position--] + mask) ^ xorKey;
                }
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Runs from the static initializer, so the offsets and table are set before any decodeString
     * call.
     */
    static void initCipherData() {
        lengthOffset = 110;
        encodedBytes = new byte[]{};
        charOffset = 715965734;
        indexOffset = 291267989;
    }
}
