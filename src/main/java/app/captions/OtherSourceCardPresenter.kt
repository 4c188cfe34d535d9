/*
 * Presents ChannelItem values as OtherSourceCard tiles showing a logo, the channel name, the
 * source name and detail text. onCreateViewHolder styles the card once and wraps it in a
 * ChannelViewHolder that carries the shared StateFlow and the click callback. Binding stores the
 * item on the holder and routes clicks through it. Attaching and detaching move the holder's
 * lifecycle between RESUMED and CREATED.
 */
package app.captions

import androidx.compose.ui.unit.Density
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import androidx.lifecycle.Lifecycle
import app.databinding.CardInfoBaseBinding
import app.livetv.header.ChannelItem
import com.bumptech.glide.Glide
import com.google.android.material.shape.ShapeAppearanceModel
import com.solsanor.iptv.NexTvApplication
import com.solsanor.iptv.ui.views.OtherSourceCard
import kotlinx.coroutines.flow.StateFlow

/**
 * Density is delegated to the application-wide instance, which makes its unit conversions
 * available inside this presenter.
 */
class OtherSourceCardPresenter(
    private val wrapperFlow: StateFlow<ChannelItem?>,
    private val onItemClick: (ChannelItem) -> Unit
) : Presenter(), Density by NexTvApplication.density {
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        val viewHolder = (viewHolder as ChannelViewHolder)
        val wrapper: ChannelItem = item as ChannelItem
        // The holder keeps the bound item in draggingItem, and rebinding a recycled holder
        // overwrites it.
        viewHolder.draggingItem.value = wrapper
        val card = viewHolder.view as OtherSourceCard
        val binding = card.binding
        binding.caption.text = wrapper.channel.name
        binding.subtitle.text = wrapper.source.name
        binding.detail.text = wrapper.detail
        // Glide.with(card) ties the logo request to the card's view.
        Glide.with(card).load(wrapper.channel.logo).into(binding.image)
        // Clicks go through the holder, which received onItemClick at creation, rather than
        // straight to onItemClick.
        card.setOnClickListener {
            viewHolder.onClick(wrapper)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val context = parent.context
        val cardPlayer = OtherSourceCard(context)
        cardPlayer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val binding = cardPlayer.binding
        // One line each keeps long names from wrapping.
        binding.caption.maxLines = 1
        binding.subtitle.maxLines = 1
        // Square corners, no tint and a transparent background show the logo as it is, and
        // CENTER_INSIDE scales it to fit without cropping.
        val shape = ShapeAppearanceModel.Builder().apply { setAllCornerSizes(0f) }.build()
        binding.image.shapeAppearanceModel = shape
        binding.image.imageTintList = null
        binding.image.background = ColorDrawable(Color.TRANSPARENT)
        binding.image.scaleType = ImageView.ScaleType.CENTER_INSIDE
        val imageLayoutParams = binding.image.layoutParams as ConstraintLayout.LayoutParams
        // The logo box is fixed at 80 by 40 dp, which the card converts to pixels.
        imageLayoutParams.width = cardPlayer.dpToPx(80)
        imageLayoutParams.height = cardPlayer.dpToPx(40)
        binding.image.layoutParams = imageLayoutParams

        return ChannelViewHolder(wrapperFlow, onItemClick, cardPlayer)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {

    }

    /**
     * A null holder or another holder type throws on this cast. Work bound to this lifecycle runs
     * while RESUMED and stops being resumed after onViewDetachedFromWindow.
     */
    override fun onViewAttachedToWindow(viewHolder: Presenter.ViewHolder?) {
        viewHolder as ChannelViewHolder
        viewHolder.lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onViewDetachedFromWindow(viewHolder: Presenter.ViewHolder?) {
        viewHolder as ChannelViewHolder
        // Detaching drops the lifecycle to CREATED rather than DESTROYED, so the same holder can
        // resume when it is reattached.
        viewHolder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }
}

/** The tile's title line shows the item's detail (its playlist name). */
private val CardInfoBaseBinding.detail get() = title
