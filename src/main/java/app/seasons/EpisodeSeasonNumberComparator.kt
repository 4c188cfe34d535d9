/*
 * Orders episode holders by their season card's season number alone.
 */
package app.seasons

class EpisodeSeasonNumberComparator : Comparator<EpisodeHolder> {

    override fun compare(a: EpisodeHolder, b: EpisodeHolder) =
        compareValues(a.seasonCard.seasonNumber, b.seasonCard.seasonNumber)
}
