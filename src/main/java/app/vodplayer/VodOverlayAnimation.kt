/*
 * Draws a 64 dp translucent black circle with a 24 dp white icon centred on it. Both layers read
 * their graphics-layer values from the same GraphicsLayerState. The circle scales and fades, while
 * the icon only fades.
 */
package app.vodplayer

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Translucent circle with an icon on top, both driven by [anim].
 */
@Composable
fun animateOverlay(
    modifier: Modifier = Modifier,
    @DrawableRes id: Int,
    anim: GraphicsLayerState,
) = Box(
    modifier = modifier,
    contentAlignment = Alignment.Center
) {
    Canvas(
        modifier = Modifier
            .size(64.dp)
            .graphicsLayer {
                // The same scale goes on both axes, so the circle stays round.
                scaleX = anim.scale
                scaleY = anim.scale
                alpha = anim.alpha
            }
    ) {
        // Layer alpha multiplies this 0.5, so an anim.alpha of 0.4 draws the circle at about 0.2
        // opacity.
        drawCircle(color = Color.Black, alpha = 0.5f)
    }
    Icon(
        painter = painterResource(id),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .graphicsLayer {
                // No scale here, so the icon keeps its 24 dp size while the circle grows or
                // shrinks.
                alpha = anim.alpha
            },
        tint = Color.White
    )
}
