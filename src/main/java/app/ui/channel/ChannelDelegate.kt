/*
 * Builds and styles channel card views for a RecyclerView presenter. inflateBinding inflates a
 * ChannelCardBinding and fills its colours from the current theme, mostly as state lists, so the
 * card, icon, texts and badge restyle themselves on focus or selection changes without rebinding.
 * createHolder then wraps that binding, with a ChannelBindAction tied to this presenter, in a
 * lifecycle-aware holder.
 */
package app.ui.channel

import android.content.res.ColorStateList
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChannelCardBinding
import app.livetv.nav.FocusListener
import app.ui.resolveThemeAttribute
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.solsanor.iptv.utils.LifecyclePresenter
import com.studio.jplayflix.R
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class ChannelDelegate : LifecyclePresenter() {

    /**
     * Theme lookups run on the parent's context through with, so colours follow the theme of the
     * list hosting the card.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView) =
        with(parent.context) {

            // Entry order matters: a ColorStateList returns the first matching state set, so the
            // selected entry must precede the unselected one. Only the card takes the focus: its
            // focus listener (FocusListener kind 0) selects the texts while it holds it.
            val contentColors = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected),
                        intArrayOf(-android.R.attr.state_selected)),
                intArrayOf(
                    resolveThemeAttribute(R.attr.colorOnSurfaceInverse),
                    resolveThemeAttribute(R.attr.colorSurfaceInverse)
                )
            )

            // Focused cards take the inverse surface colour so the selected content colours above
            // stay readable against it.
            val cardColors = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_focused),
                        intArrayOf(-android.R.attr.state_focused)),
                intArrayOf(
                    resolveThemeAttribute(R.attr.colorSurfaceInverse),
                    Color.Transparent.toArgb()
                )
            )

            // The focused entry comes first for the same first-match reason; alphas 0.75 and 0.5
            // become roughly 191 and 128 in the ARGB alpha byte.
            val badgeBackground = ContextCompat.getDrawable(parent.context, R.drawable.rounded_background)!!.apply {
                setTintList(
                    ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_focused),
                            intArrayOf(-android.R.attr.state_focused)),
                        intArrayOf(
                            Color(resolveThemeAttribute(R.attr.colorOnSurfaceVariant)).copy(alpha = 0.75f).toArgb(),
                            Color(resolveThemeAttribute(R.attr.colorSurfaceVariant)).copy(alpha = 0.5f).toArgb()
                        )
                    )
                )
            }

            ChannelCardBinding.inflate(
                inflater,
                parent,
                false
            ).apply {

                // One listener receives the whole binding, so it can reach the texts as well as
                // the card.
                val focusListener = FocusListener(0, this)
                card.apply {
                    onFocusChangeListener = focusListener
                    // Apply the current focus state right away
                    onFocusChangeListener?.onFocusChange(this, hasFocus())
                    // A state list rather than one colour, so the background flips between inverse
                    // surface and transparent by itself on each focus change.
                    setCardBackgroundColor(cardColors)
                }

                // The icon tint and all three texts share one list, so they change colour together
                // when the listener selects them.
                image.imageTintList = contentColors
                title.setTextColor(contentColors)
                subtitle.setTextColor(contentColors)
                badge.setTextColor(contentColors)
                badge.background = badgeBackground
                progress.apply {
                    // The track is the primary colour at 0.4 alpha (about 102 of 255), a lighter
                    // band behind the full-strength indicator.
                    trackColor = Color(resolveThemeAttribute(R.attr.colorPrimary)).copy(alpha = .4f).toArgb()
                    setIndicatorColor(resolveThemeAttribute(R.attr.colorPrimary))
                }
            }
        }

    /**
     * The cast holds only for bindings made by inflateBinding above; any other ViewBinding type
     * throws ClassCastException here.
     */
    override fun createHolder(binding: androidx.viewbinding.ViewBinding) =
        LifecycleViewHolder.BindingLifecycleViewHolder(binding as ChannelCardBinding, ChannelBindAction(this, binding))
}
