/*
 * Breaks a delegate's ties by part number, so season 3 part 1 comes before season 3 part 2.
 */
package app.seasons

class SeasonCardPartComparator(private val delegate: Comparator<SeasonCard>) :
    Comparator<SeasonCard> {

    override fun compare(a: SeasonCard, b: SeasonCard) =
        delegate.compare(a, b).let {
            if (it == 0) {
                compareValues(a.seasonPart, b.seasonPart)
            } else it
        }
}
