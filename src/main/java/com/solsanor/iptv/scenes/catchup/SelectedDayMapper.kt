package com.solsanor.iptv.scenes.catchup

import xi.x_2

internal class SelectedDayMapper {

    /**
     * Passes both arguments straight to x_2.N0; the result is untyped, so callers cast.
     */
    suspend operator fun invoke(dayIndex: Int, days: List<*>): Any? = x_2.N0(dayIndex, days)
}
