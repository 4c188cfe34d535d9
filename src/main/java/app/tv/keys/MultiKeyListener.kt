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
import com.google.android.gms.internal.measurement.i2_2
import com.revenuecat.purchases.google.BillingWrapper
import captions.CaptionsFragment

// One class for several callbacks; kind selects which behaviour an instance has
public class MultiKeyListener(
    private val first: Any,
    private val kind: Int,
    private val second: Any,
) : androidx.leanback.widget.b_2.e_2,
  i9.b_2.a_2<Any?>,
  hb.p_2.a_2<Any>,
  t5.e_2 {

    /**
     * first is the callback and second the type string; both are passed unchanged to
     * BillingWrapper.i.
     */
    override fun a(billingResult: com.android.billingclient.api.e_2, purchases: List<Any?>?) {
        @Suppress("UNCHECKED_CAST")
        val onReceive = first as (Any?) -> Unit
        val type = second as String
        BillingWrapper.i(onReceive, type, billingResult, purchases)
    }

    /**
     * kind 0 handles the categories column, kind 1 the actions panel, and any other kind the
     * captions panel.
     */
    override fun c(event: KeyEvent): Boolean {
        return when (kind) {
            0 -> {
                val fragment = first as VerticalNavFragment
                val binding = second as ChannelsBaseBinding
                with(binding) {
                    with(fragment) {
                        with(categoryState) {
                            when (true) {
                                // Only events for which i2_2.H holds switch the column, so each
                                // press acts once rather than on both of its events.
                                event.keyCode == KEYCODE_DPAD_RIGHT && i2_2.H(event) ->
                                    value = VerticalNavFragment.NavColumn.Channels

                                event.keyCode == KEYCODE_DPAD_LEFT && i2_2.H(event) ->
                                    value = VerticalNavFragment.NavColumn.Profiles

                                else -> Unit
                            }
                        }// Change selection on D-Pad up and down key in order to mimic a round list
                        with(categoriesAdapter) {
                            when (true) {
                                // Wraps Up on the first row to the last one, the other half of the
                                // round list.
                                event.keyCode == KEYCODE_DPAD_UP && i2_2.H(event) && categories.selectedPosition == 0 ->
                                    d().minus(1).let { lastPosition ->
                                        if (lastPosition >= 0) {
                                            categories.selectedPosition = lastPosition
                                        }
                                    }

                                // Wraps to the top when Down is pressed on the last row; with an
                                // empty adapter d() - 1 is -1, which no selected position matches,
                                // so nothing happens.
                                event.keyCode == KEYCODE_DPAD_DOWN && i2_2.H(event) && categories.selectedPosition == d().minus(1) ->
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
                val binding = first as ListPanelBaseBinding
                val fragment = second as ActionsFragment
                with(binding) {
                    when (true) {
                        (event.keyCode == KEYCODE_DPAD_UP && secondaryList.selectedPosition <= 1) -> {
                            if (i2_2.H(event)) {
                                // When W is not a LiveTvTopFrameFragment the safe calls do
                                // nothing, yet the key is still consumed.
                                with(fragment.W as? LiveTvTopFrameFragment) {
                                    with(this?.binding as GridFrameBinding?) {
                                        this?.grid?.requestFocus()
                                    }
                                }
                            }
                            // Returns true whether or not i2_2.H holds, so the other event of the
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
                            if (i2_2.H(event)) {
                                with(fragment.W as? LiveTvTopFrameFragment) {
                                    with(this?.binding as GridFrameBinding?) {
                                        this?.grid?.requestFocus()
                                    }
                                }
                            }
                            true
                        }
                        (event.keyCode == KEYCODE_DPAD_LEFT) -> {
                            // Left always returns true, but primaryList gets focus only when
                            // i2_2.H holds.
                            with(i2_2.H(event)) {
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

    /**
     * kinds 4 to 7 each call a different method on the listener; any other kind calls l0().
     */
    override fun invoke(listener: Any) {
        when (kind) {
            4 -> with(listener as m9.b_2) { s0() }
            5 -> with(listener as m9.b_2) { o0() }
            6 -> with(listener as m9.b_2) { z0() }
            7 -> with(listener as m9.b_2) { q0() }
            else -> with(listener as m9.b_2) { l0() }
        }
    }

    override fun i(): Any? {
        @Suppress("UNCHECKED_CAST")
        val events = second as Iterable<Nothing>
        (first as g9.j_2).c.p(events)
        // The caller gets nothing back; the call is made only for its effect on c.
        return null
    }
}
