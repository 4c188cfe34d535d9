package app.vodplayer

/**
 * Animated values applied to an overlay's graphics layer.
 *
 */
interface GraphicsLayerState {
    /**
     * Read inside graphicsLayer blocks, so changes redraw the layer without recomposing.
     */
    val alpha: Float
    val scale: Float
    fun reset()
}
