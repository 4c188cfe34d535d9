/*
 * Presents the EPG footer as one button whose text, background and icon colours switch with focus,
 * using inverse-surface theme colours. Each bound holder gets its click listener from
 * FooterClickBinder.
 */
package app.tv.epg

import android.content.res.ColorStateList
import android.view.LayoutInflater
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonBinding2
import app.ui.resolveThemeAttribute
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.studio.jplayflix.R

class EpgFooterPresenter : LifecyclePresenter() {
    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ButtonBinding2 {
        val binding = DataBindingUtil.inflate<ButtonBinding2>(
            inflater,
            R.layout.viewholder_epg_footer,
            parent,
            /* attachToParent= */ false,
        )

        val context = binding.root.context

        binding.button.run {
            // Specs are matched in order and the first match wins, so focused comes before the
            // negated not-focused state. Focused gives colorOnSurfaceInverse text on a
            // colorSurfaceInverse background, and unfocused gives colorSurfaceInverse text.
            setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf(-android.R.attr.state_focused)),
                                        intArrayOf(context.resolveThemeAttribute(R.attr.colorOnSurfaceInverse), context.resolveThemeAttribute(R.attr.colorSurfaceInverse))))
            backgroundTintList = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf(-android.R.attr.state_focused)),
                                                intArrayOf(context.resolveThemeAttribute(R.attr.colorSurfaceInverse), Color(context.resolveThemeAttribute(R.attr.colorSurfaceInverse)).copy(alpha = 0.1f).toArgb()))
            // The icon tint uses the same two colours as the text.
            iconTint = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf(-android.R.attr.state_focused)),
                                      intArrayOf(context.resolveThemeAttribute(R.attr.colorOnSurfaceInverse), context.resolveThemeAttribute(R.attr.colorSurfaceInverse)))
        }

        return binding
    }

    override fun createHolder(binding: androidx.viewbinding.ViewBinding) =
        LifecycleViewHolder.BindingLifecycleViewHolder(binding as ButtonBinding2, FooterClickBinder)
}
