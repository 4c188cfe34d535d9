package units

import androidx.compose.ui.unit.Density
import app.utils.DensityUtils

/** [value] dp in whole pixels at this density. */
fun Density.dp(value: Int): Int = DensityUtils.dp(this, value)
