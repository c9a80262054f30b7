/*
 * Calls the manager's receiver directly with an intent, as the system would on a broadcast. It
 * then checks that a handler added straight to the listeners collection gets that intent once
 * after the main looper is drained.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A broadcast that reaches the manager's receiver is handed to every registered IntentHandler on its handler.
@RunWith(RobolectricTestRunner.class)
public class BroadcastManagerTest {

    @Test
    public void receivedBroadcastReachesHandlers() {
        Context context = RuntimeEnvironment.getApplication();
        // The manager is given a main-looper handler, so dispatch to listeners only runs when that
        // looper is idled.
        BroadcastManager manager = new BroadcastManager(context, new Handler(Looper.getMainLooper()));
        final List<Intent> received = new ArrayList<>();
        // Adding to listeners directly skips any registration step, so only the
        // receive-and-dispatch path is exercised.
        manager.listeners.add(new IntentHandler() {
            @Override
            public void handle(Intent intent) {
                received.add(intent);
            }
        });

        Intent intent = new Intent("com.fenronor.jedai.test.ACTION");
        manager.receiver.onReceive(context, intent);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(intent, received.get(0));
    }
}
