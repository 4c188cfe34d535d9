/*
 * Runs a show-then-fade sequence for a graphics layer, where alpha reads one animatable and scale
 * reads the other. Each reset starts both at zero on the given scope and raises them to 1 in
 * parallel. Once both finish, it fades alpha back to 0 and drops scale to 0.
 */
package app.vodplayer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class TransportAnimation(private val shown: Animatable<Float, AnimationVector1D>,
                         private val hidden: Animatable<Float, AnimationVector1D>,
                         private val scope: CoroutineScope) : GraphicsLayerState {
    /**
     * This is a getter, so each animateTo call gets a fresh 400 ms tween.
     */
    private val animationSpec: AnimationSpec<Float>
        get() = tween(durationMillis = 400)

    override val alpha: Float
        get() = shown.value

    override val scale: Float
        get() = hidden.value

    override fun reset() {
        // This throws if the scope is already cancelled, so reset fails at the call instead of
        // silently launching nothing.
        scope.coroutineContext.ensureActive()
        scope.launch (context = Dispatchers.Default) {
            // Snapping first cuts off any animation still running from an earlier reset.
            shown.snapTo(0f)
            hidden.snapTo(0f)

            // Bring both values up together, then fade back out
            awaitAll(
                async(Dispatchers.Default) {
                    hidden.animateTo(1f, animationSpec)
                },
                async(Dispatchers.Default) {
                    shown.animateTo(1f, animationSpec)
                }
            )

            // This runs only after both rises complete. Scale stays at 1 through the 400 ms fade,
            // then drops to 0 at once.
            shown.animateTo(0f, animationSpec)
            hidden.snapTo(0f)
        }
    }
}
