package colorutil

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Compose colour to a packed ARGB int, for View APIs such as setShadowLayer. */
object ColorUtil {
    fun toArgb(color: Color): Int = color.toArgb()
}
