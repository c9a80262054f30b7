/*
 * Runs the transportation model executor under Robolectric and checks both steps of its pipeline:
 * executeInternal yields an empty score array instead of throwing, and onEvent turns that empty
 * array into a vehicle type.
 */
package com.fenronor.jedai.core.activity.driving.transportation;

import static org.junit.Assert.assertEquals;

import com.fenronor.jedai.core.activity.driving.transportation.model.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Without its native model the executor predicts nothing, and the vehicle type falls back to 1.
@RunWith(RobolectricTestRunner.class)
public class TransportationModelExecutorImplTest {

    @Test
    public void missingNativeModelGivesNoScoresInsteadOfThrowing() {
        TransportationModelExecutorImpl executor = new TransportationModelExecutorImpl();

        // The two entries differ in kind, one float and one int value, but the assertions do not
        // depend on their contents.
        float[] scores = executor.executeInternal(new Entry[]{new Entry(12.5f), new Entry(3)});

        assertEquals(0, scores.length);
        // onEvent receives exactly the empty array that executeInternal produced, so this covers
        // its no-scores path.
        assertEquals(1, executor.onEvent(scores));
    }
}
