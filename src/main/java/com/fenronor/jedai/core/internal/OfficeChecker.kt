package com.fenronor.jedai.core.internal

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * What the activity tracker reads the points of a trip and its end places with.
 */
@Singleton
class OfficeChecker @Inject constructor(
    val pointLoader: TripPointLoader,
    val databaseHelper: JedAIDatabaseHelper,
)
