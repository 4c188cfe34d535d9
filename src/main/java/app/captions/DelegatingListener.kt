package app.captions

import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.VerticalGridView
import app.channels.ChannelsFragment
import app.databinding.FragmentChannelsBinding
import app.databinding.FragmentGroupsBinding
import app.databinding.FragmentTopFrameBinding
import app.groups.GroupsFragment
import app.livetv.header.ChannelFilter
import valledor.PastEpgFragment
import app.livetv.topframe.LiveTvTopFrameFragment
import com.solsanor.iptv.scenes.live_tv.fragments.EpgGridFragment
import com.solsanor.iptv.ui.InspectableVerticalGridView
import com.google.android.gms.internal.measurement.i2_2
import com.studio.jplayflix.R
import kotlin.jvm.internal.Ref

// One callback class for several listeners; `kind` picks the behaviour and `first`/`second` hold its captured values
class DelegatingListener(val first: Any?, val kind: Int, val second: Any?) :
    androidx.leanback.widget.b_2.e_2,
    hb.p_2.a_2<Any>,
    hb.p_2.b_2<Any>,
    eb.e_2.g_2.a_2<eb.e_2.f_2> {
    /**
     * Returning true consumes the key; false lets the grid move focus itself.
     */
    override fun c(keyEvent: KeyEvent) = when (kind) {
        0 -> {
            val fragment = first as EpgGridFragment
            val gridView = second as VerticalGridView

            fragment.onKey(gridView, keyEvent.keyCode, keyEvent)
        }

        // Kind 1: right jumps to the side panel, and up on the first row jumps to the top frame's
        // action bar.
        1 -> {
            val binding = first as FragmentChannelsBinding
            val fragment = second as ChannelsFragment

            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (i2_2.H(keyEvent)) {
                        binding.sidePanel.requestFocus()
                    }

                    // Right is always consumed, even for events that fail the check, so focus
                    // never leaves the grid by the default route.
                    true
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Away from the first row, up scrolls the grid normally.
                    if (binding.channelGrid.selectedPosition > 0) {
                        false
                    } else {
                        if (i2_2.H(keyEvent)) {
                            ((fragment.parentFragment as? LiveTvTopFrameFragment)?.binding as FragmentTopFrameBinding?)
                                ?.actionsBar?.requestFocus()
                        }

                        true
                    }
                }

                else -> {
                    false
                }
            }
        }

        // Kind 2 keeps the previous event in a shared ref so that two successive down events can
        // be matched.
        2 -> {
            val lastKey = first as Ref.ObjectRef<KeyEvent?>
            val fragment = second as PastEpgFragment

            val previousEvent = lastKey.element

            // Stored before the key is matched, so every key, handled or not, becomes the previous
            // event for the next call.
            lastKey.element = keyEvent

            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (!i2_2.H(keyEvent)) {
                        fragment.requireParentFragment().requireView()
                            .findViewById<View>(R.id.topFrameActions).requestFocus()
                    }

                    true
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // The filter resets only when the previous event was a down press that passed
                    // H and this one passes J.
                    if (previousEvent != null && previousEvent.keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
                        i2_2.H(previousEvent) && i2_2.J(keyEvent)
                    ) {
                        fragment.viewModel.filter.value = ChannelFilter.None
                    }

                    true
                }

                else -> {
                    false
                }
            }
        }

        else -> {
            // Every kind not matched above, including the listener-only kinds, falls into this
            // groups-grid branch.
            val grid = first as InspectableVerticalGridView
            val fragment = second as GroupsFragment

            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    when {
                        !i2_2.H(keyEvent) -> {
                            false
                        }

                        // Up from any row but the first stays inside the grid.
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

    override fun a(index: Int, group: pa.k0_2, supports: IntArray): ce.i0_2<eb.e_2.f_2> {
        val parameters = first as eb.e_2.c_2
        val language = second as String?
        val builder = ce.i0_2.a_2<eb.e_2.f_2>()
        // One entry per index up to group.a, each paired with its support flag; supports must hold
        // at least that many entries.
        for (i in 0 until group.a) {
            builder.b(eb.e_2.f_2(index, group, i, parameters, supports[i], language))
        }
        return builder.d()
    }

    override fun g(listener: Any, flags: hb.i_2) {
        val collector = first as m9.q_2
        val player = second as l9.l1_2
        (listener as m9.b_2).W(player, m9.b_2.b_3(flags, collector.x))
    }

    /**
     * Kinds 4 to 10 pick which listener callback fires; 8 and any other kind take the final
     * branch.
     */
    override fun invoke(listener: Any) = when (kind) {
        4 -> (listener as m9.b_2).H0()
        5 -> (listener as m9.b_2).N0()
        6 -> (listener as m9.b_2).E0()
        7 -> (listener as m9.b_2).c0(second as l9.i1_2)
        9 -> (listener as m9.b_2).K0()
        10 -> (listener as m9.b_2).O(first as m9.b_2.a_2, second as pa.p_2)
        else -> (listener as m9.b_2).E()
    }
}
