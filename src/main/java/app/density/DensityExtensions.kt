package app.density

import android.content.Context
import androidx.compose.ui.unit.Density
import app.utils.DensityUtils

/** The same factory as [app.utils.DensityFactory], under the package some callers import. */
typealias DensityFactory = app.utils.DensityFactory

/** [dp] density-independent pixels as whole pixels for this density (rounded). */
fun Density.toPx(dp: Int): Int = DensityUtils.toPx(this, dp.toFloat())

/** The screen density of this context's resources. */
val Context.densityFactory: Density
    get() = DensityFactory.create(this)
