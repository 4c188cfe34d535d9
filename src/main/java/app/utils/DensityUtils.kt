package app.utils

import android.content.Context
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * Density-independent sizes turned into whole pixels for a screen density; fractions of a pixel
 * are rounded.
 */
object DensityUtils {
    fun roundToPx(density: Density, dp: Float): Int = with(density) { dp.dp.roundToPx() }

    fun toPx(density: Density, dp: Float): Int = roundToPx(density, dp)

    fun dpToPx(density: Density, dp: Float): Int = roundToPx(density, dp)

    fun dpToPx(context: Context, dp: Int): Int = roundToPx(DensityFactory.create(context), dp.toFloat())

    fun dp(density: Density, dp: Int): Int = roundToPx(density, dp.toFloat())
}
