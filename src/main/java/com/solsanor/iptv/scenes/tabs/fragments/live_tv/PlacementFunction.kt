/*
 * Maps the editing flag and selected group to the live TV UI state: the offset is headerOffset
 * plus 48 while editing and 0 otherwise, so 100F gives 148F, and the flag tells whether the group
 * is a system group.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem

class PlacementFunction(
    private val headerOffset: Float,
) : suspend (Boolean, GroupItem?) -> HomeLiveTvFragment.LiveTvUiState {
    override suspend fun invoke(
        editing: Boolean,
        group: GroupItem?,
    ): HomeLiveTvFragment.LiveTvUiState = HomeLiveTvFragment.LiveTvUiState(
        if (editing) headerOffset + 48F else 0F,
        group is GroupItem.SystemGroup,
    )
}
