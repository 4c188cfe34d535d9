/*
 * Collects lists of channel items and, on the main context, hands each list to the fragment's
 * adapter, showing the no-source view only when the list is empty. Being a suspend function of a
 * coroutine scope, it can be passed wherever such a block is expected.
 */
package com.solsanor.iptv.scenes.catchup

import android.view.View
import com.solsanor.iptv.utils.withMainContext
import kotlinx.coroutines.flow.collectLatest as collectFlow
import fr.selleren.domain.entities.Channel
import kotlinx.coroutines.CoroutineScope as JobScope
import kotlinx.coroutines.flow.Flow
import app.resolver.Item

class JobCollector(
    private val sources: Flow<List<Item<Channel>>>,
    private val fragment: EpgQuickActionsFragment
) : suspend (JobScope) -> Unit {

    override suspend fun invoke(scope: JobScope) {
        // collectLatest cancels an unfinished update when a newer list arrives, so only the latest
        // list is applied.
        sources.collectFlow { list ->
            withMainContext {
                withMainContext {
                    fragment.adapter.setItems(list, null)
                    // Show the empty-state view when there is nothing to list
                    fragment.binding!!.noSource.visibility = if (list.isEmpty())
                        View.VISIBLE
                    else
                        View.GONE
                }
            }
        }
    }
}
