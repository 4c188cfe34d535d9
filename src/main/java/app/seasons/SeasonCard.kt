/*
 * Describes one season part and its episode count; the id comes from the data-class hash.
 */
package app.seasons

import app.media.model.Identifiable

data class SeasonCard(

    val seasonNumber: Int,
    val seasonPart: Int,

    val episodeCount: Int,
) : Identifiable {
    override val id: Any
        get() {
            return hashCode().toLong()
        }
}
