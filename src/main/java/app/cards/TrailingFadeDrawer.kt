/*
 * Overlays the content with a full-size vertical gradient running from transparent at the top to
 * black at the bottom, shading the lower edge.
 */
package app.cards

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

object TrailingFadeDrawer : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        val brush = Brush.verticalGradient(listOf(Color.Transparent, Color.Black))
        // draws the content, then the gradient rectangle over it
        drawScope.drawContent()
        drawScope.drawRect(brush)
    }
}
