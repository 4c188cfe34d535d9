package app.ui.channel

import android.content.res.ColorStateList
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChannelCardBinding
import app.tv.epg.FocusChangeListener
import app.ui.focus.FocusCallback
import app.ui.resolveThemeAttribute
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.solsanor.iptv.utils.LifecyclePresenter
import com.studio.jplayflix.R
import w0.s_2

/**
 * Builds the channel card binding with focus-aware colours and wraps it in a lifecycle view
 * holder.
 */
class ChannelDelegate : LifecyclePresenter<ChannelCardBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView) =
        with(parent.context) {

            // Entry order matters: a ColorStateList returns the first matching state set, so the
            // focused entry must precede the unfocused one.
            val contentColors = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_focused),
                        intArrayOf(-android.R.attr.state_focused)),
                intArrayOf(
                    resolveThemeAttribute(R.attr.colorOnSurfaceInverse),
                    resolveThemeAttribute(R.attr.colorSurfaceInverse)
                )
            )

            // Focused cards take the inverse surface colour so the focused content colours above
            // stay readable against it.
            val cardColors = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_focused),
                        intArrayOf(-android.R.attr.state_focused)),
                intArrayOf(
                    resolveThemeAttribute(R.attr.colorSurfaceInverse),
                    ve.a_2.O(s_2.f)
                )
            )

            // Mutating this drawable's tint may affect other users of the same resource unless it
            // is mutated first; here it is tinted per inflation.
            val badgeBackground = ContextCompat.getDrawable(parent.context, R.drawable.rounded_background)!!.apply {
                setTintList(
                    ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_focused),
                            intArrayOf(-android.R.attr.state_focused)),
                        intArrayOf(
                            ve.a_2.O(s_2.b(ve.a_2.k(resolveThemeAttribute(R.attr.colorOnSurfaceVariant)), 0.75f)),
                            ve.a_2.O(s_2.b(ve.a_2.k(resolveThemeAttribute(R.attr.colorSurfaceVariant)), 0.5f))
                        )
                    )
                )
            }

            ChannelCardBinding.inflate(
                inflater,
                parent,
                false
            ).apply {

                // The same listener instance is installed on the card and fired once immediately
                // below.
                val focusListener = FocusChangeListener(this, 1, FocusCallback(6, this))
                card.apply {
                    onFocusChangeListener = focusListener
                    // Apply the current focus state right away
                    onFocusChangeListener?.onFocusChange(this, hasFocus())
                    // Background colours follow focus through the state list, so no manual
                    // recolouring is needed on focus change.
                    setCardBackgroundColor(cardColors)
                }

                image.imageTintList = contentColors
                title.setTextColor(contentColors)
                subtitle.setTextColor(contentColors)
                past.setTextColor(contentColors)
                past.background = badgeBackground
                progress.apply {
                    // Track is the primary colour at 0.4 alpha, so the indicator in full primary
                    // stands out against it.
                    trackColor = ve.a_2.O(s_2.b(ve.a_2.k(resolveThemeAttribute(R.attr.colorPrimary)), .4f))
                    setIndicatorColor(resolveThemeAttribute(R.attr.colorPrimary))
                }
            }
        }

    override fun bindViewHolder(binding: ChannelCardBinding) =
        LifecycleViewHolder.BindingLifecycleViewHolder(binding, ChannelBindAction(this, binding))
}
