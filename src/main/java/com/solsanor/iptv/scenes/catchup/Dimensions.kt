package com.solsanor.iptv.scenes.catchup

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/** [dp] in whole pixels at this density (the catch-up fragments are Densities through BindingFragment). */
internal fun Density.dpToPx(dp: Int): Int = dp.dp.roundToPx()
