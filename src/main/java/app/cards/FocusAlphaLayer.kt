/*
 * Sets a graphics layer's alpha to 0.99, leaving it almost opaque.
 */
package app.cards

import androidx.compose.ui.graphics.GraphicsLayerScope as v_2

object FocusAlphaLayer : (v_2) -> Unit {
    override fun invoke(layer: v_2) {
        layer.alpha = 0.99f
    }
}
