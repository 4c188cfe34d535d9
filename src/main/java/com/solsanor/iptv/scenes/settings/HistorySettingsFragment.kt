/*
 * Builds a settings list with a live TV, a movies and a series section. Each section has a header,
 * a toggle titled history and a clear history action. launchRestartableJobs starts a job on the IO
 * dispatcher that rebuilds the whole list for each value of refreshIdFlow and hands it to the
 * adapter. Toggles flip an in-memory AppPreferences flag, persist it under a per-section
 * PreferenceKey and call resetRefreshId. Clear actions call resolve on the matching resolver's
 * pendingResolver on the fragment's lifecycleScope, then call resetRefreshId.
 */
package com.solsanor.iptv.scenes.settings

import androidx.lifecycle.lifecycleScope
import app.core.AppPreferences
import app.core.PreferenceKey
import app.di.AppInjection
import app.settings.SimpleSettingsFragment
import com.solsanor.iptv.utils.runOnMain
import com.studio.jplayflix.R
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.resolvers.MovieResolver
import fr.selleren.domain.resolvers.SeriesResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import multichoice.settings.ItemCallbacks
import org.kodein.di.instance

class HistorySettingsFragment : SimpleSettingsFragment() {

    override fun launchRestartableJobs(scope: CoroutineScope) {
        // The superclass jobs are started on the same scope before this list job is added.
        super.launchRestartableJobs(scope)

        // The by delegate resolves AppPreferences from the Kodein container lazily, on first
        // access, which happens while the first list is built and again in the toggle callbacks.
        val preferences by AppInjection.injection.di.instance<AppPreferences>()

        scope.launch(Dispatchers.IO) {
            // collectLatest cancels an unfinished build whenever refreshIdFlow emits again, so
            // only the list for the newest value reaches the adapter.
            refreshIdFlow.collectLatest {
                val items = buildList<SettingsItem> {
                    /* Live TV */
                    add(SettingsItem.HeaderItem(getString(R.string.live_tv)))
                    // The toggle's value is read when the list is built, so the shown state
                    // changes only after a rebuild. The flag is flipped before store.put, so the
                    // new value is the one written: if showLogos was false, true is stored under
                    // channelHistoryEnabled.
                    add(SettingsItem.ToggleItem(
                        title = getString(R.string.history),
                        value = preferences.showLogos,
                        onToggle = {
                            preferences.showLogos = !preferences.showLogos
                            preferences.preferences.store.put(
                                Boolean::class.javaObjectType, PreferenceKey.channelHistoryEnabled, preferences.showLogos
                            )
                            resetRefreshId()
                        },
                    ))
                    // The job runs on lifecycleScope rather than the scope passed in, so it is
                    // tied to the fragment's lifecycle instead of to this restartable collector.
                    // resetRefreshId runs only after resolve returns without throwing.
                    add(SettingsItem.ActionItem(getString(R.string.clear_history), onClick = {
                        lifecycleScope.launch(Dispatchers.IO) {
                            val resolver by AppInjection.injection.di.instance<ChannelResolver>()
                            resolver.pendingResolver.resolve()
                            resetRefreshId()
                        }
                    }))

                    /* Movies */
                    add(SettingsItem.HeaderItem(getString(R.string.movies)))
                    // Same pattern as live TV, using showFavorites and movieHistoryEnabled.
                    add(SettingsItem.ToggleItem(
                        title = getString(R.string.history),
                        value = preferences.showFavorites,
                        onToggle = {
                            preferences.showFavorites = !preferences.showFavorites
                            preferences.preferences.store.put(
                                Boolean::class.javaObjectType, PreferenceKey.movieHistoryEnabled, preferences.showFavorites
                            )
                            resetRefreshId()
                        },
                    ))
                    add(SettingsItem.ActionItem(getString(R.string.clear_history), onClick = {
                        lifecycleScope.launch(Dispatchers.IO) {
                            // The resolver is looked up lazily inside the job, so the lookup
                            // happens on the IO dispatcher.
                            val resolver by AppInjection.injection.di.instance<MovieResolver>()
                            resolver.pendingResolver.resolve()
                            resetRefreshId()
                        }
                    }))

                    /* Series */
                    add(SettingsItem.HeaderItem(getString(R.string.series)))
                    // Same pattern, using showBanners and seriesHistoryEnabled.
                    add(SettingsItem.ToggleItem(
                        title = getString(R.string.history),
                        value = preferences.showBanners,
                        onToggle = {
                            preferences.showBanners = !preferences.showBanners
                            preferences.preferences.store.put(
                                Boolean::class.javaObjectType, PreferenceKey.seriesHistoryEnabled, preferences.showBanners
                            )
                            resetRefreshId()
                        },
                    ))
                    add(SettingsItem.ActionItem(getString(R.string.clear_history), onClick = {
                        lifecycleScope.launch(Dispatchers.IO) {
                            val resolver by AppInjection.injection.di.instance<SeriesResolver>()
                            resolver.pendingResolver.resolve()
                            resetRefreshId()
                        }
                    }))
                }
                // The list is built on the IO dispatcher and passed to the adapter through
                // runOnMain together with ItemCallbacks.DIFF_CALLBACK.
                items.run {
                    runOnMain {
                        adapter.setItems(this, ItemCallbacks.DIFF_CALLBACK)
                    }
                }
            }
        }
    }
}
