package app.captions

import app.presenters.ChannelRow

/** (results, loading, query) to (nothing found, query): nothing found once a search ended empty. */
class EmptyStateMapper : suspend (List<ChannelRow>, Boolean, String) -> Pair<Boolean, String> {
    override suspend fun invoke(results: List<ChannelRow>, loading: Boolean, query: String): Pair<Boolean, String> =
        Pair(!loading && results.isEmpty(), query)
}
