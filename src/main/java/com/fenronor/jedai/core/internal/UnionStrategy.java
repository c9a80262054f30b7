/*
 * Selection strategy over StringSetRange matchers that merges their string sets. select unions the
 * collection with the incoming set, and selectExcluding unions the collection minus one element
 * identified by reference.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.HashSet;

import javax.inject.Inject;

public final class UnionStrategy implements MeasurementSelector {
    @Inject
    public UnionStrategy() {
    }

    @Override
    public final Matcher select(@NonNull Collection<Matcher> collection, @NonNull Matcher matcher) {
        // Duplicates collapse in the set, so {a, b} and {b, c} with incoming {d} give {a, b, c,
        // d}, and StringSetRange then copies the result.
        HashSet hashSet = new HashSet();
        for (Matcher next : collection) {
            hashSet.addAll(((StringSetRange) next).values);
        }
        hashSet.addAll(((StringSetRange) matcher).values);
        return new StringSetRange(hashSet);
    }

    @Override
    public final Matcher selectExcluding(@NonNull Collection<Matcher> collection, @NonNull Matcher matcher) {
        HashSet hashSet = new HashSet();
        for (Matcher next : collection) {
            if (next != matcher) {
                hashSet.addAll(((StringSetRange) next).values);
            }
        }
        return new StringSetRange(hashSet);
    }
}
