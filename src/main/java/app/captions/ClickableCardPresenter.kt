package app.captions

import android.view.ViewGroup
import androidx.leanback.widget.v_2
import androidx.recyclerview.widget.RecyclerView
import app.views.OtherSourceCard

class ClickableCardPresenter(
   private val onItemClick: (ChannelHolder) -> Unit,
) : v_2() {
    /**
     * Only caption and subtitle are set. The listener is replaced on each bind so a recycled card
     * reports its current holder.
     */
    override fun e(viewHolder: v_2.a_2, item: Any) {
        val binding = (viewHolder.a_5 as OtherSourceCard).binding
        val wrapper = item as ChannelHolder
        binding.caption.text = wrapper.value.channel.name
        binding.subtitle.text = wrapper.value.source.name
        (viewHolder.a_5 as OtherSourceCard).setOnClickListener { onItemClick.invoke(wrapper) }
    }

    override fun g(parent: RecyclerView): v_2.a_2 {
        val context = parent.context
        val cardPlayer = OtherSourceCard(context)
        cardPlayer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // This is a plain holder with no lifecycle, so h has nothing to release.
        return v_2.a_2(cardPlayer)
    }

    override fun h(viewHolder: v_2.a_2) {

    }
}
