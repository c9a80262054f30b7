/*
 * Registers one listener on a main-looper handler and pushes a walking-enter event through the
 * registry's transitionListener field. It then drains the looper and checks that the listener got
 * that event.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A transition handed to the registry's listener (the one ActivityTransitionTracker adds to the controller)
// reaches each listener registered with the registry, on its handler.
@RunWith(RobolectricTestRunner.class)
public class ActivityTransitionRegistryTest {

    @Test
    public void transitionReachesRegisteredListener() {
        ActivityTransitionRegistry registry = new ActivityTransitionRegistry(null);
        final List<ActivityTransitionEvent> received = new ArrayList<>();
        registry.register(new Handler(Looper.getMainLooper()), new ActivityTransitionListener() {
            @Override
            public void onActivityTransition(ActivityTransitionEvent event) {
                received.add(event);
            }
        }, ListenerMode.DEFAULT);

        ActivityTransitionEvent event = new ActivityTransitionEvent(DetectedActivity.WALKING,
                ActivityTransition.ACTIVITY_TRANSITION_ENTER, 5L);
        // The event enters through the registry's own inbound listener, not through any tracker or
        // controller.
        registry.transitionListener.onActivityTransition(event);
        // Delivery is posted to the listener's handler, so nothing arrives until Robolectric runs
        // the queued main-looper tasks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        // The listener gets exactly one event, equal to the one pushed in.
        assertEquals(event, received.get(0));
    }
}
