/*
 * Handles D-pad keys that the grid views did not consume, for two screens selected by kind. Kind 2
 * serves the past-EPG grid: it remembers the previous event in a shared Ref so that a completed
 * down press can clear the channel filter, and it sends up presses to the parent's top actions.
 * Every other kind serves the groups grid and moves focus to the header from its first row.
 */
package app.captions

import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.BaseGridView
import com.solsanor.iptv.databinding.FragmentGroupsBinding
import com.solsanor.iptv.scenes.live_tv.fragments.GroupsDialog as GroupsFragment
import app.livetv.header.ChannelFilter
import valledor.PastEpgFragment
import app.nav.NavPath
import app.nav.navPathViewModels
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.ui.InspectableVerticalGridView
import com.solsanor.iptv.utils.isKeyDown
import com.studio.jplayflix.R
import kotlin.jvm.internal.Ref

// One callback class for several listeners; `kind` picks the behaviour and `first`/`second` hold its captured values
class DelegatingListener(val first: Any?, val kind: Int, val second: Any?) :
    BaseGridView.OnUnhandledKeyListener {
    override fun onUnhandledKey(keyEvent: KeyEvent) = when (kind) {
        2 -> {
            val lastKey = first as Ref.ObjectRef<KeyEvent?>
            val fragment = second as PastEpgFragment

            val previousEvent = lastKey.element

            // Stored before the key switch, so the next call sees this event as the previous one
            // even when this one is not handled.
            lastKey.element = keyEvent

            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (!keyEvent.isKeyDown) {
                        fragment.requireParentFragment().requireView()
                            .findViewById<View>(R.id.topFrameActions)?.requestFocus()
                    }

                    // Up is consumed on every event; focus moves only for the event where
                    // isKeyDown is false.
                    true
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // The filter resets only when the previous event was a down press that was a
                    // key-down and this one is a key-up.
                    if (previousEvent != null && previousEvent.keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
                        previousEvent.isKeyDown && keyEvent.action == KeyEvent.ACTION_UP
                    ) {
                        // Example: a down press followed by a down release clears the filter,
                        // while a release that follows an up key or another release does not.
                        fragment.navPathViewModels<LiveTvViewModel, NavPath.LiveTvPath>().value.channelFilter.value = ChannelFilter.None
                    }

                    true
                }

                else -> {
                    false
                }
            }
        }

        else -> {
            // Every kind not matched above falls into this groups-grid branch.
            val grid = first as InspectableVerticalGridView
            val fragment = second as GroupsFragment

            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    when {
                        !keyEvent.isKeyDown -> {
                            // Up events are left to the grid unless this is a key-down while
                            // position 0 is selected.
                            false
                        }

                        grid.selectedPosition != 0 -> {
                            false
                        }

                        else -> {
                            (fragment.binding as FragmentGroupsBinding?)?.headerView?.requestFocus()

                            true
                        }
                    }
                }

                else -> {
                    false
                }
            }
        }
    }
}
