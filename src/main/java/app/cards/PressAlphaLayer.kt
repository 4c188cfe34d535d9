/*
 * Graphics layer setup with alpha 0.99, so the layer stays almost fully opaque.
 */
package app.cards

import androidx.compose.ui.graphics.GraphicsLayerScope as v_2

object PressAlphaLayer : (v_2) -> Unit {
    override fun invoke(layer: v_2) {
        layer.alpha = 0.99f
    }
}
