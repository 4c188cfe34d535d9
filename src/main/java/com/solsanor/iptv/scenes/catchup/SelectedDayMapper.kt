package com.solsanor.iptv.scenes.catchup

internal class SelectedDayMapper {

    /**
     * The day at dayIndex, or null past either end; the result is untyped, so callers cast.
     */
    suspend operator fun invoke(dayIndex: Int, days: List<*>): Any? = days.getOrNull(dayIndex)
}
