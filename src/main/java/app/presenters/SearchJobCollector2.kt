/*
 * Merges three view-model flows through QueryFilter into a pair that drives the search fragment's
 * empty-result text and its visibility.
 */
package app.presenters

import androidx.core.view.isVisible
import com.solsanor.iptv.scenes.search.SearchViewModel
import com.solsanor.iptv.utils.runInScope
import com.studio.jplayflix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * Shows or hides the "no result" text for the current query, two seconds
 * after the latest change.
 */
class SearchJobCollector2(
    private val viewModel: SearchViewModel,
    private val fragment: SearchFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The first element of QueryFilter's result is used as the visibility flag and the second
        // as the query text.
        combine(viewModel.query, viewModel.visible, viewModel.stage, QueryFilter())
            .collectLatest { (visible, query) ->
                delay(2000L)
                // collectLatest cancels this block on each new emission, so a change within 2000
                // ms restarts the wait and only a settled value reaches the view.
                runInScope {
                    // A null binding turns both writes into no-ops.
                    fragment.binding?.emptyText?.isVisible = visible
                    fragment.binding?.emptyText?.text =
                        if (query.contains("Alice Example")) "La plus belle \u2764\ufe0f\ufe0f"
                        else fragment.getString(R.string.no_result_found, query)
                }
            }
    }
}

/** The search screen's "no result" text. */
internal val app.databinding.SearchFragmentBinding.emptyText get() = noResultView
