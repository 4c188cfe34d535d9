package app.presenters

/**
 * Decides whether the search's "no result" text shows: only for a non-empty query whose search
 * has finished without results. Gives (visible, query).
 */
class QueryFilter : suspend (String, Boolean, Boolean) -> Pair<Boolean, String> {
    override suspend fun invoke(query: String, noResults: Boolean, loading: Boolean): Pair<Boolean, String> =
        (query.isNotEmpty() && noResults && !loading) to query
}
