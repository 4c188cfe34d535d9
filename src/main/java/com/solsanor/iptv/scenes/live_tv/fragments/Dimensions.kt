package com.solsanor.iptv.scenes.live_tv.fragments

import android.content.res.Resources
import kotlin.math.roundToInt

/** This many dp in pixels, at the screen's density (the one the dialogs' Density uses). */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** Same as [dp]. */
fun Int.dpToPx(): Int = dp

/** The card's first and second lines, under the names the group screens read. */
val app.databinding.TextCardBinding.primaryText get() = text
val app.databinding.TextCardBinding.secondaryText get() = text2

/** The group page's sort card, under the name the sort card's updater reads. */
internal val com.solsanor.iptv.databinding.FragmentGroupDetailsBinding.sort get() = fourthCard
