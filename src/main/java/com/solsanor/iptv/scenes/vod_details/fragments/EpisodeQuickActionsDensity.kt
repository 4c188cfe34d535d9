package com.solsanor.iptv.scenes.vod_details.fragments

import android.content.res.Resources
import kotlin.math.roundToInt

/** Density-independent pixels to pixels, with the density the dialog itself works with. */
internal fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()
