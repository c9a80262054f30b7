/*
 * Bridges activity transition detection to a single TransitionListener. register starts detection
 * through LocationUpdateRequester with an internal callback, and each ActivityTransitionEvent it
 * receives is wrapped in a TransitionRunnable and posted through MainThreadPoster. That runnable
 * reads this object's package-private logger, systemTime, locationProvider and listener fields to
 * build its callback. setListener must be called before register, and the listener cannot be
 * swapped while registered. Starting and stopping detection both depend on clusterData.isEnabled
 * for the stored context.
 */
package com.fenronor.jedai.core.internal;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@SuppressLint({"MissingPermission", "InlinedApi"})
public final class ActivityTransitionDispatcher implements TransitionCallback {

    // Shared with TransitionRunnable, which logs through it; the static block creates it from
    // KeyLock.class.
    static final JedAILogger logger;

    // Read by TransitionRunnable for the most recent stored location, returned as an id and
    // Location pair.
    final LocationDao locationProvider;
    private final Context context;
    final SystemTime systemTime;
    private final HomeOfficeClusterCalculator.ClusterData clusterData;
    private final LocationUpdateRequester requester;
    final MainThreadPoster transitionEvents;
    // Set by register once detection starts; setListener refuses a new listener while it is true.
    private boolean registered;
    // Receives the enter and exit callbacks; register throws IllegalStateException while it is
    // null.
    TransitionListener listener = null;

    @Inject
    public ActivityTransitionDispatcher(Context context,
                                        SystemTime systemTime,
                                        LocationDao locationProvider,
                                        HomeOfficeClusterCalculator.ClusterData clusterData,
                                        LocationUpdateRequester requester,
                                        MainThreadPoster transitionEvents) {
        this.context = context;
        this.systemTime = systemTime;
        this.locationProvider = locationProvider;
        this.clusterData = clusterData;
        this.requester = requester;
        this.transitionEvents = transitionEvents;
    }

    // The same instance goes to startDetection and stopDetection. Only ACTIVITY_TRANSITION_ENTER
    // counts as an enter; any other transition type is passed on as an exit, together with the raw
    // activity type and elapsed real-time nanos.
    private final ActivityTransitionListener activityTransitionListener = new ActivityTransitionListener() {

        @Override
        public final void onActivityTransition(ActivityTransitionEvent event) {
            transitionEvents.post(new TransitionRunnable(
                    ActivityTransitionDispatcher.this,
                    event.getActivityType(),
                    event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_ENTER,
                    event.getElapsedRealTimeNanos()), false);
        }

    };

    @NonNull
    @Override
    public final String getName() {
        // With sequenceB at 1, i2 is 36, which is even, so the default case runs; both cases
        // decode the same constant into the name.
        int i2 = sequenceB + 35;
        sequenceA = i2 % 128;
        String name;
        switch (i2 % 2 != 0 ? 2 : 84) {
            case 2:
                name = decrypt("").intern();
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                name = decrypt("").intern();
                break;
        }
        return name;
    }

    @Override
    public final void register() {
        int i1 = sequenceA + 5;
        sequenceB = i1 % 128;
        if (i1 % 2 == 0) {}
        // Checked first, so detection does not start without a listener set.
        if (this.listener == null) {
            throw new IllegalStateException(decrypt("").intern());
        }
        // When isEnabled is false for this context, register does nothing and registered keeps its
        // old value.
        switch (this.clusterData.isEnabled(this.context) ? 1 : 0) {
            case 0:
                break;
            default: {
                this.requester.startDetection(this.activityTransitionListener);
                this.registered = true;
                int i2 = sequenceA + 79;
                sequenceB = i2 % 128;
                if (i2 % 2 == 0) {}
                break;
            }
        }
    }

    @Override
    public final void unregister() {
        // stopDetection runs only while isEnabled returns true; otherwise detection and the
        // registered flag are left as they are.
        if (this.clusterData.isEnabled(this.context)) {
            int i2 = sequenceB + 111;
            sequenceA = i2 % 128;
            switch (i2 % 2 != 0 ? 65 : 86) {
                case 65:
                    this.requester.stopDetection(this.activityTransitionListener);
                    this.registered = true;
                    break;
                default:
                    // Clears registered, so a later setListener accepts a new listener.
                    this.requester.stopDetection(this.activityTransitionListener);
                    this.registered = false;
                    break;
            }
        }
        int i3 = sequenceA + 29;
        sequenceB = i3 % 128;
        switch (i3 % 2 == 0 ? 1 : 0) {
            case 1:
                try {
                    ((ActivityTransitionDispatcher) null).superHashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    @Override
    public final void setListener(@NonNull Object listener) {
        int i1 = sequenceB + 101;
        sequenceA = i1 % 128;
        TransitionListener newListener;
        ActivityTransitionDispatcher dispatcher;
        check: {
            switch (i1 % 2 != 0 ? 0 : 1) {
                case 1:
                    // The argument is cast to TransitionListener, so any other type fails with
                    // ClassCastException.
                    newListener = (TransitionListener) listener;
                    dispatcher = this;
                    if (this.registered) {
                        break;
                    }
                    break check;
                default: {
                    newListener = (TransitionListener) listener;
                    dispatcher = this;
                    boolean registered = this.registered;
                    try {
                        int length = ((Object[]) null).length;
                        if (registered) {
                            break;
                        }
                        break check;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            // The listener cannot be replaced while transition updates are registered.
            throw new IllegalStateException(decrypt("").intern());
        }
        dispatcher.listener = newListener;
        int i2 = sequenceB + 59;
        sequenceA = i2 % 128;
        if (i2 % 2 != 0) {}
    }

    // Decodes an encoded string two characters at a time; the first decoded character holds the length.
    static String decrypt(String encrypted) {
        Object value = encrypted;
        int i1 = sequenceA + 21;
        sequenceB = i1 % 128;
        toChars: {
            switch (i1 % 2 == 0 ? 1 : 0) {
                case 1:
                    try {
                        ((ActivityTransitionDispatcher) null).superHashCode();
                        if (value != null) {
                            break;
                        }
                        break toChars;
                    } catch (Throwable e) {
                        throw e;
                    }
                default:
                    switch (value != null ? 77 : 70) {
                        case 70:
                            break toChars;
                        default:
                            break;
                    }
                    break;
            }
            // A null argument skips this conversion, so it fails at the length read below.
            value = ((String) value).toCharArray();
        }
        char[] charArray = (char[]) value;
        // Output has the input's length; each loop pass decodes one pair through StringCipher with
        // the keys in the order D, B, A, C.
        char[] decrypted = new char[charArray.length];
        int index = 0;
        char[] parts = new char[2];
        // The loop reads index + 1, so the input length must be even.
        while (index < charArray.length) {
            int i3 = sequenceA + 103;
            sequenceB = i3 % 128;
            if (i3 % 2 == 0) {}
            parts[0] = charArray[index];
            parts[1] = charArray[index + 1];
            StringCipher.decode(parts, keyD, keyB, keyA, keyC);
            decrypted[index] = parts[0];
            decrypted[index + 1] = parts[1];
            index += 2;
        }
        // For example, an eight-character input whose first decoded char is 5 returns decoded
        // chars 1 through 5; the length char itself is dropped.
        char len = decrypted[0];
        return new String(decrypted, 1, len);
    }

    // Must run before any decrypt call; the static block calls it before the logger is created.
    static void initKeys() {
        keyA = '\u610c';
        keyC = '\u6d6a';
        keyD = '\ud70e';
        keyB = '\u63b0';
    }

    private int superHashCode() {
        return super.hashCode();
    }

    // Counters shared with TransitionRunnable; each update sets one to (the other + a constant)
    // mod 128, keeping it in 0 to 127, and the parity of the sum picks a switch case.
    static int sequenceA;
    static int sequenceB;
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    static {
        // With sequenceB at 1, i below is 80, so sequenceA starts at 80 and case 97 is taken.
        sequenceA = 0;
        sequenceB = 1;
        initKeys();
        logger = JedAILogger.getLogger(KeyLock.class);
        int i = sequenceB + 79;
        sequenceA = i % 128;
        switch (i % 2 != 0 ? 45 : 97) {
            case 97:
                break;
            default:
                try {
                    ((ActivityTransitionDispatcher) null).superHashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }
}
