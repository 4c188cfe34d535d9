/*
 * Draw block that overlays a vertical gradient, black at the top fading to transparent at the
 * bottom, so the content's upper part darkens.
 */
package app.cards

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

object EdgeFadeDrawerAlt : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        val brush = Brush.verticalGradient(listOf(Color.Black, Color.Transparent))
        // draws the content, then the gradient rectangle over it
        drawScope.drawContent()
        drawScope.drawRect(brush)
    }
}
