/*
 * Reacts to each profile emission by comparing its uuid with the one the view model last stored.
 * On a change it records the new uuid, resets the groups to the single Home system group, then
 * calls the profile and settings handlers in that order.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import app.media.model.Profile
import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem

class ModelStateUpdater(
    private val viewModel: HomeLiveTvViewModel,
) : suspend (Profile?) -> Unit {
    // Resets the groups only when the active profile actually changes.
    override suspend fun invoke(value: Profile?) = value
        .let { (it?.uuid) }
        .let {
            // A null profile compares as a null uuid, so two null emissions in a row change
            // nothing.
            if (it != viewModel.currentUuid) {
                with(viewModel) {
                    currentUuid = value?.uuid
                    groups.value = listOf(GroupItem.SystemGroup(GroupItem.SystemGroup.SystemGroupKind.Home))
                    onProfileChanged(value)
                    onSettingsChanged(value)
                }
            }
        }
}
