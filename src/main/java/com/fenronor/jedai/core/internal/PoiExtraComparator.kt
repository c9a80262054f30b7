/*
 * Compares two items by casting each to Poi and comparing their extra values, with compareValues
 * putting a null extra first.
 */
package com.fenronor.jedai.core.internal

import com.fenronor.jedai.common.poi.Poi
import java.util.Comparator

/**
 * Orders POIs by their extra value.
 */
class PoiExtraComparator<T> : Comparator<T> {
    override fun compare(one: T, two: T) : Int {
        return compareValues((one as Poi).extra as Comparable<*>?, (two as Poi).extra as Comparable<*>?)
    }
}
