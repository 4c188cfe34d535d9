/*
 * Actors, similar titles and recommendations for one title; toString reports only the size of each
 * list.
 */
package app.vod.resolvers

import app.media.model.SeriesItem

data class TitleDetails(
    val actors: List<Actor>,
    val similarTitles: List<SeriesItem>,
    val recommendations: List<SeriesItem>
) {
    override fun toString(): String {
        return "Data: [actors = ${actors.size}], [similarTitles = ${similarTitles.size}], [recommendations = ${recommendations.size}]"
    }
}
