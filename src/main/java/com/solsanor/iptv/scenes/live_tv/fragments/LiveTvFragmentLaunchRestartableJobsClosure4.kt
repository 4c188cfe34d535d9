/*
 * Passes the view model's playback to a_2.F with a handler for each state. After r_2.B, a
 * restartable block runs. A null state stops the fragment's player. Any other state plays its
 * source and engine, with a Playback built from the current UTC instant and the state's time, and
 * then registers an updatable over scope and model.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import a4.a_2
import androidx.activity.r_2
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.restartable
import com.solsanor.iptv.utils.updatable
import app.media.model.Playback
import java.time.Clock
import kotlinx.coroutines.CoroutineScope

class LiveTvFragmentLaunchRestartableJobsClosure4(
    private val model: LiveTvViewModel,
    private val fragment: LiveTvFragment,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        a_2.F(model.playback) { state ->
            /* short pause before handling the new state */
            r_2.B(100L)
            restartable {
                // The early return skips both the play block and the updatable.
                if (state == null) {
                    fragment.controller?.player?.stop()
                    return@restartable
                }
                restartable {
                    // Nothing plays while the fragment has no controller.
                    fragment.controller?.play(
                        state.source,
                        Playback(-1L, 0.0, fm.d(Clock.systemUTC().instant()), state.time, null, null),
                        state.engine,
                        null,
                    )
                }
                // Runs only for non-null states, after the nested play block is set up.
                updatable(LiveTvFragmentLaunchRestartableJobsClosure4x1x1x2(scope, model))
            }
        }
    }
}
