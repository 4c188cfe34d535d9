package app.utils

import android.content.Context
import androidx.compose.ui.unit.Density

/**
 * The screen density (and font scale) of a context's resources, as Compose's [Density].
 */
object DensityFactory {
    fun create(context: Context): Density = Density(context)

    fun fromContext(context: Context): Density = create(context)
}
