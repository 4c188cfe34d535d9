package app.tv.keys

import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import app.databinding.ChannelsBaseBinding
import app.databinding.ListPanelBaseBinding
import app.databinding.GridFrameBinding
import app.livetv.topframe.LiveTvTopFrameFragment
import com.solsanor.iptv.scenes.live_tv.navigation.vertical.VerticalNavFragment
import com.solsanor.iptv.scenes.live_tv.top_frame.actions.ActionsFragment
import com.solsanor.iptv.utils.isKeyDown
import captions.CaptionsFragment
import com.solsanor.iptv.databinding.FragmentLiveTopFrameCaptionsBinding

// One class for several callbacks; kind selects which behaviour an instance has
public class MultiKeyListener(
    private val first: Any,
    private val kind: Int,
    private val second: Any,
) : androidx.leanback.widget.BaseGridView.OnUnhandledKeyListener {

    /**
     * kind 0 handles the categories column, kind 1 the actions panel, and any other kind the
     * captions panel.
     */
    override fun onUnhandledKey(event: KeyEvent): Boolean {
        return when (kind) {
            0 -> {
                val fragment = first as VerticalNavFragment
                val binding = second as ChannelsBaseBinding
                with(binding) {
                    with(fragment) {
                        with(categoryState) {
                            when (true) {
                                // Only key-down events switch the column, so each
                                // press acts once rather than on both of its events.
                                (event.keyCode == KEYCODE_DPAD_RIGHT && event.isKeyDown) ->
                                    value = VerticalNavFragment.NavColumn.Channels

                                (event.keyCode == KEYCODE_DPAD_LEFT && event.isKeyDown) ->
                                    value = VerticalNavFragment.NavColumn.Profiles

                                else -> Unit
                            }
                        }// Change selection on D-Pad up and down key in order to mimic a round list
                        with(categoriesAdapter) {
                            when (true) {
                                // Wraps Up on the first row to the last one, the other half of the
                                // round list.
                                (event.keyCode == KEYCODE_DPAD_UP && event.isKeyDown && categories.selectedPosition == 0) ->
                                    size().minus(1).let { lastPosition ->
                                        if (lastPosition >= 0) {
                                            categories.selectedPosition = lastPosition
                                        }
                                    }

                                // Wraps to the top when Down is pressed on the last row; with an
                                // empty adapter size() - 1 is -1, which no selected position matches,
                                // so nothing happens.
                                (event.keyCode == KEYCODE_DPAD_DOWN && event.isKeyDown && categories.selectedPosition == size().minus(1)) ->
                                    categories.selectedPosition = 0

                                else -> Unit
                            }
                        }
                    }
                }
                // Returns false even after moving the selection so the event is never reported as
                // consumed.
                false
            }

            1 -> {
                val binding = first as FragmentLiveTopFrameCaptionsBinding
                val fragment = second as ActionsFragment
                with(binding) {
                    when (true) {
                        (event.keyCode == KEYCODE_DPAD_UP && secondaryList.selectedPosition <= 1) -> {
                            if (event.isKeyDown) {
                                // When the parent is not a LiveTvTopFrameFragment the safe calls do
                                // nothing, yet the key is still consumed.
                                with(fragment.parentFragment as? LiveTvTopFrameFragment) {
                                    with(this?.binding as GridFrameBinding?) {
                                        this?.grid?.requestFocus()
                                    }
                                }
                            }
                            // Returns true whether or not the key is down, so the other event of the
                            // press is consumed as well.
                            true
                        }
                        else -> false
                    }
                }
            }

            else -> {
                val binding = first as ListPanelBaseBinding
                val fragment = second as CaptionsFragment
                with(binding) {
                    when (true) {
                        (event.keyCode == KEYCODE_DPAD_UP && secondaryList.selectedPosition <= 0) -> {
                            if (event.isKeyDown) {
                                with(fragment.parentFragment as? LiveTvTopFrameFragment) {
                                    with(this?.binding as GridFrameBinding?) {
                                        this?.grid?.requestFocus()
                                    }
                                }
                            }
                            true
                        }
                        (event.keyCode == KEYCODE_DPAD_LEFT) -> {
                            // Left always returns true, but primaryList gets focus only when
                            // the key is down.
                            with(event.isKeyDown) {
                                when (true) {
                                    this -> primaryList.requestFocus()
                                    else -> Unit
                                }
                            }
                            true
                        }
                        else -> false
                    }
                }
            }
        }
    }
}
