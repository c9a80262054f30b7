/*
 * Configures a provider of personal places by the set of personal place types it offers. The set
 * is copied at construction into an unmodifiable EnumSet, so it iterates in enum order and ignores
 * later changes to the caller's set.
 */
package com.fenronor.jedai.common.geofence.placeprovider.personalgeofence;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.placeprovider.BasePlaceProviderConfig;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Places taken from the user's personal places (home, work).
 */
public class PersonalPlaceProviderConfig extends BasePlaceProviderConfig {
    private final Set<PersonalPlaceType> personalPlaceType;

    public PersonalPlaceProviderConfig(@NonNull String identifier, @NonNull Set<PersonalPlaceType> personalPlaceType) {
        super(identifier);
        // EnumSet.copyOf throws IllegalArgumentException for an empty collection that is not an
        // EnumSet, because it cannot find the element type, so the empty case is handled
        // separately.
        this.personalPlaceType = personalPlaceType.isEmpty()
                ? Collections.<PersonalPlaceType>emptySet()
                : Collections.unmodifiableSet(EnumSet.copyOf(personalPlaceType));
    }

    public Set<PersonalPlaceType> getPersonalPlaceType() {
        return personalPlaceType;
    }
}
