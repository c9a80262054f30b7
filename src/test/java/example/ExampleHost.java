package example;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;

import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.common.stats.TimeRange;
import com.fenronor.jedai.core.api.JedAI;
import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.service.TransitionBroadcastReceiver;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's part, run by Robolectric: it sets the SDK up as an app does, makes a few calls on input it makes,
 * and prints what came back, or where and why the run stopped. Run it with the README's start command.
 * Google Play services is a host this machine lacks; the example plays its part where a job needs it: it delivers
 * an activity transition to the SDK's receiver as Play services would.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    private final AtomicReference<Throwable> stopped = new AtomicReference<>();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            stopped.compareAndSet(null, error);
            print("the SDK's thread '" + thread.getName() + "' stopped", error);
        });

        JedAI.setup(app, JedAI.NO_CONFIG_URL);
        JedAI.setApiKey("example-api-key");
        System.out.println("setup done; api key: " + JedAI.getApiKey());

        JedAI jedAI = JedAI.getInstance();
        ask("start()", () -> {
            jedAI.start();
            return "posted";
        });
        ask("registerEvents(visits)", () -> {
            jedAI.registerEvents(event -> System.out.println("event: " + event),
                    new EventConfig.Builder().onEventTypes(1L).build());
            return "posted";
        });
        waitForStart();

        Location nearHome = new Location("example");
        nearHome.setLatitude(52.3702);
        nearHome.setLongitude(4.8952);
        nearHome.setTime(System.currentTimeMillis());
        ask("isNearHome(200 m)", () -> jedAI.isNearHome(200, nearHome));
        ask("getHome()", jedAI::getHome);
        ask("getStats(DRIVING_DISTANCE, one month ago)", () -> jedAI.getStats(Stats.Type.DRIVING_DISTANCE, null, null,
                TimeRange.valueOf("1_MONTH_AGO")));

        // Play services' part: an activity transition, delivered to the SDK's receiver in the Intent it would send.
        ActivityTransitionEvent walking = new ActivityTransitionEvent(DetectedActivity.WALKING,
                ActivityTransition.ACTIVITY_TRANSITION_ENTER, SystemClock.elapsedRealtimeNanos());
        Intent intent = new Intent();
        SafeParcelableSerializer.serializeToIntentExtra(new ActivityTransitionResult(Collections.singletonList(walking)),
                intent, "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT");
        ask("activity transition to the receiver (result in the intent: "
                + ActivityTransitionResult.hasResult(intent) + ")", () -> {
            new TransitionBroadcastReceiver().onReceive(app, intent);
            return JedAIApiWrapperThreadSafe.getInstance().injector == null
                    ? "received; no core component was built to inject the receiver, so it went no further"
                    : "received and handed to the activity recognition controller";
        });
    }

    /** Waits a little for the SDK's start on its own thread. */
    private void waitForStart() throws InterruptedException {
        for (int i = 0; i < 50 && stopped.get() == null; i++) {
            Thread.sleep(100);
        }
        if (stopped.get() == null) {
            System.out.println("the SDK's start went through");
        }
    }

    /** Makes one call, on a thread of its own so that a call that never gets an answer does not stop the example. */
    private void ask(String what, Callable<Object> call) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread caller = new Thread(() -> {
            try {
                answer.set(call.call());
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        caller.setDaemon(true);
        caller.start();
        caller.join(3000);
        if (caller.isAlive()) {
            System.out.println(what + ": no answer; the SDK's thread is not running"
                    + (stopped.get() == null ? "" : " (it stopped, see above)"));
        } else if (failure.get() != null) {
            print(what + ": stopped", failure.get());
        } else {
            System.out.println(what + ": " + answer.get());
        }
    }

    private static void print(String what, Throwable error) {
        StackTraceElement at = error.getStackTrace().length > 0 ? error.getStackTrace()[0] : null;
        StackTraceElement in = null;
        for (StackTraceElement e : error.getStackTrace()) {
            if (e.getClassName().startsWith("com.fenronor") && (at == null || !e.getMethodName().equals(at.getMethodName()))) {
                in = e;
                break;
            }
        }
        System.out.println(what + ": " + error + (at == null ? "" : " at " + at) + (in == null ? "" : ", in " + in));
    }
}
