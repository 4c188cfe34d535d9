package app.realm.queries

/**
 * Forwards each id unchanged to source.contains and returns its result.
 */
class EpgIdLookup(private val source: ClosedRange<Long>) : (Long) -> Any? {
    override fun invoke(id: Long): Any? {
        return source.contains(id)
    }
}
