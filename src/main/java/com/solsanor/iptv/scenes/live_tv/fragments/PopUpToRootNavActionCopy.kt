package com.solsanor.iptv.scenes.live_tv.fragments

import w3.a0_2
import w3.c0_2
import w3.k0_2

/**
 * Same steps as PopUpToRootNavAction; keep both matching when either changes.
 */
public val PopUpToRootNavActionCopy: c0_2.() -> Unit = {
    c = 0
    val popUpToBuilder = k0_2()
    a0_2.a.invoke(popUpToBuilder)
    e = popUpToBuilder.a
}
