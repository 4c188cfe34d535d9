/*
 * Fills a source card from a ChannelItem: sources with catchup get a solid inverse-surface
 * background, and the rest are faded. Theme colors are resolved once when the holder is created
 * and reused on every bind.
 */
package app.ui.category

import androidx.core.graphics.ColorUtils
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.solsanor.iptv.ui.views.OtherSourceCard
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.studio.jplayflix.R
import app.livetv.header.ChannelItem
import app.ui.resolveThemeAttribute
import app.captions.setCardBackgroundColor
import app.databinding.CardInfoBaseBinding

class OtherSourceViewHolder(
    val onClick: (ChannelItem) -> Unit,
    binding: ViewBinding
) : LifecycleViewHolder<ChannelItem>(binding) {

    val surfaceInverseColor =
        itemView.context.resolveThemeAttribute(R.attr.colorSurfaceInverse)

    val onSurfaceInverseColor =
        binding.root.context.resolveThemeAttribute(R.attr.colorOnSurfaceInverse)

    val onSurfaceColor =
        binding.root.context.resolveThemeAttribute(R.attr.colorOnSurface)

    override fun bind(item: ChannelItem?) {
        // A null item returns early, so the card keeps whatever it was last bound to.
        item ?: return
        (itemView as OtherSourceCard).apply {
            // The background alpha is 255 with catchup (255 + 0.5, truncated) and 64 without (0.25
            // × 255 + 0.5 = 64.25). Inside this block, it is the caption view.
            binding.caption.also {
                // Full opacity when the source has catchup, faded otherwise
                setCardBackgroundColor(
                    ColorUtils.setAlphaComponent(
                        surfaceInverseColor,
                        ((if (item.source.hasCatchup) 1f else .25f) * 255 + .5f).toInt()
                    )
                )
                // The inverse-surface text color is used only over the solid background, and the
                // plain surface text color over the faded one.
                val textColor = if (item.source.hasCatchup) onSurfaceInverseColor else onSurfaceColor
                binding.apply {
                    it.setTextColor(textColor)
                    subtitle.setTextColor(if (item.source.hasCatchup) textColor else onSurfaceColor)
                    it.text = item.source.name
                    subtitle.text = item.channel.name
                    rootIndex.text = item.details
                    // Loading into the image replaces any earlier Glide request on that view, so a
                    // recycled card does not show a stale logo.
                    Glide
                        .with(itemView)
                        .load(item.source.logo)
                        .into(image)
                }
                // The listener is set again on every bind, so a recycled card reports its current
                // item.
                setOnClickListener { onClick(item) }
            }
        }
    }
}

/** The holder's card view (leanback's holder calls it view). */
private val OtherSourceViewHolder.itemView: android.view.View get() = view

/** The card's third text line (its title view), which shows the source's playlist. */
private val CardInfoBaseBinding.rootIndex get() = title
