/*
 * Orders episode holders by a delegate comparator; when the delegate reports a tie, it orders by
 * episode number.
 */
package app.seasons

class EpisodeIdComparator(private val delegate: Comparator<EpisodeHolder>) :
    Comparator<EpisodeHolder> {

    override fun compare(a: EpisodeHolder, b: EpisodeHolder) =
        delegate.compare(a, b).let {
            if (it == 0) {
                compareValues(a.episode.num, b.episode.num)
            } else it
        }
}
