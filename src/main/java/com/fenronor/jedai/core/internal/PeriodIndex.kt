package com.fenronor.jedai.core.internal

/**
 * A month of the statistics tables, held as `year * 100 + month`.
 */
internal class PeriodIndex {
    var value: Int = 0

    companion object {
        /** The number of months from [earlier] to [later], both given as `year * 100 + month`. */
        @JvmStatic
        fun periodsBetween(later: Int, earlier: Int): Int = monthsOf(later) - monthsOf(earlier)

        private fun monthsOf(index: Int): Int = (index / 100) * 12 + index % 100
    }
}
