package com.solsanor.iptv.scenes.live_tv.fragments

import w3.a0_2
import w3.c0_2
import w3.k0_2

/**
 * a0_2.a configures the builder before its result is read into e.
 */
public val PopUpToRootNavAction: c0_2.() -> Unit = {
    c = 0
    val popUpToBuilder = k0_2()
    a0_2.a.invoke(popUpToBuilder)
    e = popUpToBuilder.a
}
