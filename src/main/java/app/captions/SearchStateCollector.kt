/*
 * Watches the search view model's result list, loading flag and query together. After a combined
 * state has held for two seconds, it passes the empty flag and query to EmptyStateUpdate on the
 * main thread.
 */
package app.captions

import com.solsanor.iptv.scenes.search.SearchViewModel
import com.solsanor.iptv.utils.runOnMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class SearchStateCollector(
    private val model: SearchViewModel,
    private val fragment: LiveSearchFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // combine emits only after all three flows have emitted once, then on any change, and
        // EmptyStateMapper maps them to a value whose first is the empty flag and second the
        // query.
        val state = combine(model.resultList, model.isLoading, model.query, EmptyStateMapper())
        state.collectLatest { value ->
            val isEmpty: Boolean = value.first
            val query: String = value.second
            // A newer state cancels the pending update before it is shown
            delay(2000L)
            runOnMain(EmptyStateUpdate(fragment, isEmpty, query))
        }
    }
}
