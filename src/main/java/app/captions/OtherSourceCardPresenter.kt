package app.captions

import a2.c_2
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.v_2
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.livetv.header.ChannelItem
import app.views.OtherSourceCard
import com.solsanor.iptv.NexTvApplication
import kotlinx.coroutines.flow.y0_2
import sd.k_2

class OtherSourceCardPresenter(
    private val wrapperFlow: y0_2<ChannelItem>,
    private val onItemClick: (ChannelItem) -> Unit
) : v_2(), c_2 by NexTvApplication.density {
    /**
     * A recycled holder can arrive here with the previous item, so every bound field and the
     * listener are overwritten.
     */
    override fun e(viewHolder: v_2.a_2, item: Any) {
        val viewHolder = (viewHolder as ChannelViewHolder)
        val wrapper: ChannelItem = item as ChannelItem
        // The holder's flow is set on every bind so it always holds the item currently shown.
        viewHolder.draggingFlow.value = wrapper
        val card = viewHolder.a_5 as OtherSourceCard
        val binding = card.binding
        binding.caption.text = wrapper.channel.name
        binding.subtitle.text = wrapper.source.name
        binding.detail.text = wrapper.detail
        com.bumptech.glide.c_2.g(card).p(wrapper.channel.logo).G(binding.image)
        // Replacing the listener on each bind keeps a recycled card from firing for its previous
        // item.
        card.setOnClickListener {
            viewHolder.onClick(wrapper)
        }
    }

    override fun g(parent: RecyclerView): v_2.a_2 {
        val context = parent.context
        val cardPlayer = OtherSourceCard(context)
        cardPlayer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val binding = cardPlayer.binding
        binding.caption.maxLines = 1
        binding.subtitle.maxLines = 1
        // Image styling is set once per card here rather than per item, since every card shares
        // it.
        val shape = k_2(k_2.a_2().apply { c(0f) })
        binding.image.shapeAppearanceModel = shape
        // With no tint, logos keep their own colours. CENTER_INSIDE shows the whole logo and never
        // scales it up.
        binding.image.imageTintList = null
        binding.image.background = ColorDrawable(Color.TRANSPARENT)
        binding.image.scaleType = ImageView.ScaleType.CENTER_INSIDE
        val imageLayoutParams = binding.image.layoutParams as ConstraintLayout.LayoutParams
        // The box is fixed at 2:1. At density 2.0 it is 160 × 80 px.
        imageLayoutParams.width = cardPlayer.dpToPx(80)
        imageLayoutParams.height = cardPlayer.dpToPx(40)
        // Assigning the params again makes the view request a new layout with the new size.
        binding.image.layoutParams = imageLayoutParams

        return ChannelViewHolder(wrapperFlow, onItemClick, cardPlayer)
    }

    override fun h(viewHolder: v_2.a_2) {

    }

    /**
     * A null holder or another holder type throws on this cast. Work bound to this lifecycle runs
     * while RESUMED and stops being resumed after m.
     */
    override fun i(viewHolder: v_2.a_2?) {
        viewHolder as ChannelViewHolder
        viewHolder.lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun m(viewHolder: v_2.a_2?) {
        viewHolder as ChannelViewHolder
        viewHolder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }
}
