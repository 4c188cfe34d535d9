/*
 * Navigation options block that pops the back stack up to destination id 0.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import androidx.navigation.NavOptionsBuilder

public val PopUpToRootNavActionCopy: NavOptionsBuilder.() -> Unit = {
    popUpTo(0)
}
