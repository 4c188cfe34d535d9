/*
 * Builds the list of home-screen row settings and keeps the settings adapter showing it. Each
 * value from refreshIdFlow produces a fresh list of one header and three toggles, each toggle
 * reading its current preference value. Tapping a toggle inverts its preference and then calls
 * resetRefreshId. The list is built on Dispatchers.Default and handed to the adapter on the main
 * thread with a diff callback.
 */
package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences
import di.inject
import app.settings.SimpleSettingsFragment
import com.solsanor.iptv.utils.runOnMainThread
import com.solsanor.iptv.scenes.settings.SettingId.CatalogSetting
import com.studio.jplayflix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import multichoice.settings.ItemCallbacks

class HomeInterfaceSettingsFragment : SimpleSettingsFragment() {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun launchRestartableJobs(scope: CoroutineScope) {
        super.launchRestartableJobs(scope)
        val preferences: AppPreferences by inject()

        // With mapLatest, a new refreshIdFlow value cancels a list still being built. Preferences
        // are read when each list is built, so a list reflects the values at that moment rather
        // than at launch.
        val data = refreshIdFlow.mapLatest {
            arrayOf(
                SettingsItem.HeaderItem("Rows"),
                SettingsItem.ToggleItem(false, getString(R.string.load_meta_data_home), preferences.bookmarkPrefs.fetchMetaDataOnHomeScreen, toggle = {
                    preferences.bookmarkPrefs.fetchMetaDataOnHomeScreen =  !preferences.bookmarkPrefs.fetchMetaDataOnHomeScreen
                    resetRefreshId()
                }),
                SettingsItem.ToggleItem(false,  "Streamly top movies", preferences.bookmarkPrefs.showTrendingMovies, category = CatalogSetting.Catalog.TmdbCatalog.TmdbCategory.TmdbTopMovies, toggle = {
                    preferences.bookmarkPrefs.showTrendingMovies = !preferences.bookmarkPrefs.showTrendingMovies
                    resetRefreshId()
                }),
                SettingsItem.ToggleItem(false,  "Streamly top series", preferences.bookmarkPrefs.showTrendingSeries, category = CatalogSetting.Catalog.TmdbCatalog.TmdbCategory.TmdbTopSeries, toggle = {
                    preferences.bookmarkPrefs.showTrendingSeries = !preferences.bookmarkPrefs.showTrendingSeries
                    resetRefreshId()
                }),
            ).toList()
        }
        // The work runs off the main thread, and only the adapter update is moved to the main
        // thread by runOnMainThread.
        scope.launch(Dispatchers.Default) {
            data.collectLatest { items ->
                runOnMainThread {
                    adapter.setItems(items, ItemCallbacks.DIFF_CALLBACK)
                }
            }
        }
    }
}
