package com.solsanor.iptv.scenes.live_tv.fragments

import androidx.navigation.NavOptionsBuilder

/**
 * Pops up to id 0 with the default (empty) PopUpToBuilder block, so not inclusive.
 */
public val PopUpToRootNavAction: NavOptionsBuilder.() -> Unit = {
    popUpTo(0)
}
