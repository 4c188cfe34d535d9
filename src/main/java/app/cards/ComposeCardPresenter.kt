/*
 * Shows each channel as a screen-sized Compose card in a RecyclerView. g builds one focusable
 * ComposeView sized from the screen and wraps it in a_2. e later sets that view's content to
 * ComposeViewContent around an EpgStatusContent for the bound ChannelItem.
 */
package app.cards

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.y2_2
import androidx.leanback.widget.v_2
import androidx.recyclerview.widget.RecyclerView
import channels.ChannelItem
import com.solsanor.iptv.utils.getScreenSize
import ui.ComposeViewContent

class ComposeCardPresenter : v_2() {
    override fun g(parent: RecyclerView): a_2 {
        val size = getScreenSize(parent.context)
        val composeView = ComposeView(parent.context).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            // The two flags combine as 0x40000 or 0x60000, which gives 0x60000. That is the block
            // value, so child views never take focus and the ComposeView itself holds it.
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS or ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // Width is the full screen width. Height is the screen height less the parent's top
            // padding; for example, 1080 - 48 gives 1032.
            layoutParams = RecyclerView.o(
                size.width, size.height - parent.paddingTop
            )
            setViewCompositionStrategy(
                y2_2.a_2.a
            )
        }
        return a_2(composeView)
    }

    override fun e(viewHolder: a_2, item: Any) {
        // Any item that is not a ChannelItem throws ClassCastException here.
        val channel = item as ChannelItem
        val view = viewHolder.a_5 as ComposeView
        view.setContent(n0.b_2.c(
            1790829099,
            { composer: g0.i_2, flags: Int ->
                if ((flags and 0xB) == 2 && composer.l()) {
                    composer.q()
                    return@c
                }
                val cv = viewHolder.a_5 as ComposeView
                ComposeViewContent(
                    cv,
                    n0.b_2.b(composer, 31057790, EpgStatusContent(channel)),
                    composer, 0x38
                )
            },
            true
        ))
    }

    override fun h(viewHolder: a_2?) {}
}
