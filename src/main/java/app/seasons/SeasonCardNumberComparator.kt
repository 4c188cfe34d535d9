/*
 * Orders season cards by season number only, ignoring part and count.
 */
package app.seasons

class SeasonCardNumberComparator : Comparator<SeasonCard> {

    override fun compare(a: SeasonCard, b: SeasonCard) =
        compareValues(a.seasonNumber, b.seasonNumber)
}
