/*
 * Runs as a coroutine body that follows the selected profile and, whenever its uuid differs from
 * the one the view model last saw, resets the groups and reloads groups and content.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem
import app.ui.LoadingStateSource as AppUtils
import di.injection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import org.kodein.di.instance

class MoviesFragmentLaunchRestartableJobsClosure3(
    val viewModel: MoviesViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val utils: AppUtils by injection.di.instance()
        utils.selectedProfile().collectLatest { profile ->
            // selected profile has changed
            if (profile?.uuid != viewModel.selectedUuid) {
                viewModel.selectedUuid = profile?.uuid
                // Only Home stays, so no group from the previous profile lingers while loading.
                viewModel.groups.value = listOf(GroupItem.SystemGroup(GroupItem.SystemGroup.SystemGroupKind.Home))
                viewModel.loadGroups(profile)
                viewModel.loadContent(profile)
            }
        }
    }
}
