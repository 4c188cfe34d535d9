/*
 * Handles up and down keys in the multi-grid and, as a player event, calls onUpdate on the
 * listener given. Each key event is stored as the last key, and the previous one is compared with
 * it: a repeated up clears the channel filter, a repeated down moves focus to the first grid.
 */
package app.livetv.nav

import android.view.KeyEvent
import androidx.leanback.widget.b_2
import app.databinding.MultiGridBinding
import app.events.Listeners
import app.livetv.header.ChannelFilter
import app.player.PlayerListener
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.google.android.gms.internal.measurement.i2_2
import kotlin.jvm.internal.Ref

class HorizontalNavKeyListener(
    private val lastKey: Ref.ObjectRef<KeyEvent?>,
    private val binding: MultiGridBinding,
    private val viewModel: Lazy<LiveTvViewModel>
) : b_2.e_2,
    Listeners.Event<PlayerListener> {

    // Up/down only act when the previous key was the same direction key.
    override fun c(event: KeyEvent) = lastKey.element.also { lastKey.element = event }
        .let { previousKey ->
            when (event.keyCode) {
                // Returning true even when the conditions fail marks every up and down press as
                // handled; any other key returns false.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (previousKey?.keyCode == KeyEvent.KEYCODE_DPAD_UP && i2_2.H(previousKey) && i2_2.J(event))
                        viewModel.value.channelFilter.value = ChannelFilter.None
                    true
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (previousKey?.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && i2_2.H(previousKey) && i2_2.J(event))
                        binding.gridOne.requestFocus()
                    true
                }
                else -> false
            }
        }

    override fun invoke(listener: PlayerListener) {
        listener.onUpdate()
    }
}
