package app.extensions

import android.content.Context
import androidx.compose.ui.unit.Density
import app.density.DensityFactory
import app.density.toPx

/** The screen density of [context]'s resources. */
fun densityOf(context: Context): Density = DensityFactory.create(context)

/** [dp] density-independent pixels as whole pixels for this density. */
fun Density.toPixel(dp: Int): Int = toPx(dp)
