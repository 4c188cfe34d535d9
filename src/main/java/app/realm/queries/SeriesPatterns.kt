package app.realm.queries

/**
 * Matches a four-digit year from 1900 to 2099.
 */
object SeriesPatterns {
    /**
     * Word boundaries keep it from matching inside longer digit runs, so "12019" gives no match.
     */
    val YEAR_REGEX: Regex = Regex("\\b(19|20)\\d{2}\\b")
}
