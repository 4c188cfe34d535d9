/*
 * Models a profile load as loading, empty, or holding a loaded Profile, for exhaustive when
 * branches.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import app.media.model.Profile

sealed interface ProfileState {
    data class ProfileHolder (
        val value: Profile,
    ) : ProfileState

    object LoadingState : ProfileState

    object EmptyState : ProfileState
}
