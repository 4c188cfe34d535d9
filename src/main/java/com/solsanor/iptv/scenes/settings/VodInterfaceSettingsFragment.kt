/*
 * Builds the VOD interface settings screen from the injected preferences: a header and three
 * toggles for actors, recommendations and similar content. Each value of refreshIdFlow rebuilds
 * the list from the current preference values. A toggle writes the new value and then calls
 * resetRefreshId, which drives another rebuild that is pushed to the adapter on the main thread.
 */
package com.solsanor.iptv.scenes.settings

import com.solsanor.iptv.utils.withMain
import com.studio.jplayflix.R
import di.injection
import multichoice.settings.ItemCallbacks.Companion.DIFF_CALLBACK as ItemDiffCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import org.kodein.di.instance
import app.core.AppPreferences
import app.settings.SimpleSettingsFragment

class VodInterfaceSettingsFragment : SimpleSettingsFragment() {

    override fun launchRestartableJobs(scope: CoroutineScope) {
        super.launchRestartableJobs(scope)
        val preferences: AppPreferences by injection.di.instance()
        // mapLatest cancels a rebuild that is still running when a newer refresh id arrives, so
        // only the latest preference snapshot produces a list.
        val currentVodInterface = refreshIdFlow.mapLatest {
            val showActors = preferences.vodInterface.showActors
            val showRecommendations = preferences.vodInterface.showRecommendations
            val showSimilar = preferences.vodInterface.showSimilar

            listOf(
                SettingsItem.HeaderItem(getString(R.string.meta_data)),
                SettingsItem.ToggleItem(
                    false,
                    title = getString(R.string.actors),
                    value = showActors,
                    toggle = {
                        with(preferences.vodInterface) {
                            // it is the toggle's current value, so writing !it flips the stored
                            // preference; for example, true becomes false.
                            this.showActors = !it
                        }
                        resetRefreshId()
                    }
                ),
                SettingsItem.ToggleItem(
                    false,
                    title = getString(R.string.recommendations),
                    value = showRecommendations,
                    toggle = {
                        with(preferences.vodInterface) {
                            this.showRecommendations = !it
                        }
                        resetRefreshId()
                    }
                ),
                SettingsItem.ToggleItem(
                    false,
                    title = getString(R.string.similar_content),
                    value = showSimilar,
                    toggle = {
                        with(preferences.vodInterface) {
                            this.showSimilar = !it
                        }
                        resetRefreshId()
                    }
                )
            )
        }

        // Collection runs on the IO dispatcher, and each adapter update is switched to the main
        // thread.
        scope.launch(Dispatchers.IO) {
            currentVodInterface.collectLatest {
                withMain {
                    // setItems receives the diff callback along with the rebuilt list, and the
                    // same callback is used for every rebuild.
                    adapter.setItems(it, ItemDiffCallback)
                }
            }
        }
    }
}
