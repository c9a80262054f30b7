/*
 * Holds one set of tracking timelines, keyed 0 for home, 1 for transportation and 2 for POI. All
 * three are built at construction around the same TripLocationTracker. Each timeline receives the
 * registry itself, which lets it look up the next timeline by id, as PoiTimeline.newTimeline does.
 */
package com.fenronor.jedai.core.internal;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class TimelineRegistry {

    private static int[] keys;
    private final TripLocationTracker tracker;

    private Map<Integer, TrackingTimeline> timelines;
    static {
        keys = new int[]{};
    }

    @Inject
    @SuppressLint("UseSparseArrays")
    public TimelineRegistry(TripLocationTracker tracker) {
        this.timelines = new HashMap<>();
        this.tracker = tracker;
        // These ids must match the event ids that the timelines pass to getTimeline.
        timelines.put(0, new HomeTimeline(this, this.tracker));
        timelines.put(1, new TransportationTimeline(this, this.tracker));
        timelines.put(2, new PoiTimeline(this, this.tracker));

    }

    public final TrackingTimeline getTimeline(int id) {
        // Any id other than 0, 1 or 2 throws IllegalArgumentException instead of returning null.
        if (timelines.get(id) == null)
            throw new IllegalArgumentException(decodeString(new int[]{}, 28).intern());
        return timelines.get(id);
    }

    // Decodes an obfuscated string constant, block by block, and keeps the first count characters.
    private static String decodeString(int[] data, int count) {
        char[] head = new char[4];
        char[] out = new char[data.length * 2];

        // Works on a clone, so the static keys array keeps its contents whatever process does with
        // its argument.
        int[] keyBlock = keys.clone();
        // Each pair of ints yields four chars, high 16 bits first; for i = 2, data[2] and data[3]
        // fill out[4] through out[7].
        for (int i=0; i < data.length; i += 2) {
            head[0] = (char) (data[i]     >> 16);
            head[1] = (char)  data[i];
            head[2] = (char) (data[i + 1] >> 16);
            head[3] = (char)  data[i + 1];

            BlockCipher.process(head, keyBlock, false);

            out[i << 1      ] = head[0];
            out[(i << 1) + 1] = head[1];
            out[(i << 1) + 2] = head[2];
            out[(i << 1) + 3] = head[3];
        }

        // Characters past count are dropped, and a count above twice data.length throws.
        return new String(out, 0, count);


    }
}
