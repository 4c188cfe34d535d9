/*
 * Holds the saved state of a suspended findSameInOtherCategories call. resume stores the incoming
 * result and calls that method again, passing this object back in.
 */
package app.realm.queries

/**
 * Holds the suspended state of [RealmSeriesRepository.findSameInOtherCategories].
 */
class FindSameInOtherCategoriesContinuation2(
    private val repository: RealmSeriesRepository
) {
    var title: String? = null
    var tmdbId: Long = 0
    var result: Any? = null
    var label: Int = 0
    var categories: Any? = null
    var extra: Any? = null
    var extra2: Any? = null

    fun resume(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its lower bits.
        label = label or Integer.MIN_VALUE
        return repository.findSameInOtherCategories(0, this)
    }
}
