/*
 * Inflates title cards for ChannelItem rows and creates holders that bind them. Inflation sets the
 * focus-dependent text and background colours once per card. Each bind writes the two text fields
 * and replaces the click listener. The ViewBinding overload casts and forwards, so it expects
 * bindings made by inflateBinding.
 */
package app.livetv

import android.content.res.ColorStateList
import android.view.LayoutInflater
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.TitleCardBinding
import app.listeners.ChannelClickListener
import app.livetv.header.ChannelItem
import app.ui.resolveThemeAttribute
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.studio.jplayflix.R

class OtherSourceViewHolderFactory(): LifecyclePresenter() {
    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): TitleCardBinding {
        val view = TitleCardBinding.inflate(inflater, parent, false).apply {
            card.apply {
                // The first matching state set wins. Focused cards get colorOnSurfaceInverse text,
                // and the -state_focused row matches every unfocused card, giving it
                // colorSurfaceInverse text.
                val sl = ColorStateList(
                    arrayOf(
                        intArrayOf(
                            android.R.attr.state_focused
                        ),
                        intArrayOf(
                            -android.R.attr.state_focused
                        )
                    ),
                    intArrayOf(
                        context.resolveThemeAttribute(R.attr.colorOnSurfaceInverse),
                        context.resolveThemeAttribute(R.attr.colorSurfaceInverse)
                    )
                )
                // The background swaps the other way: colorSurfaceInverse when focused, and a
                // translucent surface variant when not.
                setCardBackgroundColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(
                                android.R.attr.state_focused
                            ),
                            intArrayOf(
                                -android.R.attr.state_focused
                            )
                        ),
                        intArrayOf(
                            context.resolveThemeAttribute(R.attr.colorSurfaceInverse),
                            context.resolveThemeAttribute(R.attr.colorSurfaceVariant).run {
                                // copy replaces only the alpha, so the colour keeps its RGB and
                                // its alpha becomes 0.85 × 255, about 217.
                                Color(this).copy(alpha = 0.85f).toArgb()
                            }
                        )
                    )
                )
                subtitle.setTextColor(sl)
                title.setTextColor(sl)
            }
        }
        return view
    }

    /**
     * Any binding that is not a TitleCardBinding makes this cast throw ClassCastException.
     */
    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> = createHolder(binding as TitleCardBinding)

    fun createHolder(binding: TitleCardBinding): LifecycleViewHolder<*> {
        // item may be null; the null-safe calls then clear both texts, and the listener receives
        // null.
        return LifecycleViewHolder.BindingLifecycleViewHolder<ChannelItem, TitleCardBinding>(binding) { item ->
            binding.subtitle.text = item?.channel?.name
            binding.title.text = item?.item?.name
            // A new listener is set on each bind, so a recycled card never keeps the previous
            // item.
            binding.card.setOnClickListener(ChannelClickListener(8, item))
        }
    }
}
