package com.solsanor.iptv.scenes.live_tv.fragments

import androidx.navigation.fragment.findNavController

/**
 * Sets the current back-stack entry's saved "ids" value to null. It throws when no entry exists.
 */
internal fun GroupDetailsFragment.SelectedIdsSaver() {
    findNavController()
        .currentBackStackEntry!!
        .savedStateHandle
        .set("ids", null)
}
