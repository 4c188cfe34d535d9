/*
 * When the delegate reports a tie, orders by the season card's part. For example, after season
 * number, season 2 part 1 comes before season 2 part 2.
 */
package app.seasons

class EpisodeSeasonPartComparator(private val delegate: Comparator<EpisodeHolder>) :
    Comparator<EpisodeHolder> {

    override fun compare(a: EpisodeHolder, b: EpisodeHolder) =
        delegate.compare(a, b).let {
            if (it == 0) {
                compareValues(a.seasonCard.seasonPart, b.seasonCard.seasonPart)
            } else it
        }
}
