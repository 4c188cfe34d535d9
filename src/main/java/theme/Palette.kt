package theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color

/** The app's fixed colours, for drawing code that has no theme at hand (the app uses a dark theme). */
object Palette {
    val primary: Color = darkColorScheme().primary

    /** Colour of the text shadow under card titles that are not focused. */
    val shadow: Color = Color.Black
}
