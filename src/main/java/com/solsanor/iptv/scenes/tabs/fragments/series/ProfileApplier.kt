/*
 * Switches the series view model to a new profile, first cutting its groups down to the Home
 * system group alone.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import app.media.model.Profile

internal class ProfileApplier(private val model: SeriesViewModel) {
    suspend fun run(profile: Profile?) {
        // A repeat of the current uuid, including null after null, is ignored.
        if (profile?.uuid == model.selectedUuid) return
        model.selectedUuid = profile?.uuid
        model.groups.value = listOf(GroupItem.SystemGroup(GroupItem.SystemGroup.SystemGroupKind.Home))
        model.updateForProfile(profile)
        model.reloadForProfile(profile)
    }
}
