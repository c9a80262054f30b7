/*
 * Contract for picking a Matcher from a collection of candidates given one reference Matcher, with
 * a second variant named selectExcluding.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import java.util.Collection;

public interface MeasurementSelector {

    Matcher select(@NonNull Collection<Matcher> data,
                                 @NonNull Matcher datum);

    Matcher selectExcluding(@NonNull Collection<Matcher> data,
                                        @NonNull Matcher datum);


}
