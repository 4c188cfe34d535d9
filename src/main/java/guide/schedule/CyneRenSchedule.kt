/*
 * Describes one channel guide slot by its millisecond interval, derived pixel span and optional
 * program.
 */
package guide.schedule

import cyneren.CyneRenUtil

data class CyneRenSchedule<T>(
    val channelId: Long,
    val id: Long,
    val startsAtMillis: Long,
    val endsAtMillis: Long,
    val originalTimes: OriginalTimes,
    val isClickable: Boolean,
    val displayTitle: String?,
    val program: T?,
) {

    val span = CyneRenUtil.convertMillisToPixel(startsAtMillis, endsAtMillis)

    val hasNoProgram = program == null

    fun isActive(): Boolean {
        val nowMillis = System.currentTimeMillis()
        // Both bounds are inclusive, so the slot counts as active at exactly its start or end
        // millisecond.
        return nowMillis <= endsAtMillis && startsAtMillis <= nowMillis
    }

    data class OriginalTimes(
        val startsAtMillis: Long,
        val endsAtMillis: Long,
    )
}
