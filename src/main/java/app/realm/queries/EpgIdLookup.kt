package app.realm.queries

/**
 * Forwards each id unchanged to source.l and returns its result.
 */
class EpgIdLookup(private val source: oj.f_2<Long>) : (Long) -> Any? {
    override fun invoke(id: Long): Any? {
        return source.l(id)
    }
}
