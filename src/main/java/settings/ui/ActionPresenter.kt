/*
 * Builds action rows on the shared nav-button layout: inflateBinding fixes each view's colours
 * once, and createHolder's bind lambda then fills in every item's click, title and right-side
 * text. The lazy colour lists are created on first use and shared by all rows this presenter
 * inflates.
 */
package settings.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.ButtonTypeNavBinding
import com.solsanor.iptv.scenes.settings.SettingsItem
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.solsanor.iptv.utils.LifecycleViewHolder.BindingLifecycleViewHolder

/**
 * Row presenter for action settings: same card and focus colours as the other card presenters; a
 * dangerous action (such as deleting a playlist) shows its title in red.
 */
class ActionPresenter : LifecyclePresenter() {

    /**
     * The first matching state wins, so a focused row takes the first colour and any other row the
     * second.
     */
    private fun focusColors(focused: Int, unfocused: Int) = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_focused)
        ),
        intArrayOf(focused, unfocused)
    )

    private val cardBackgroundColor by lazy { focusColors(0xFFDADADA.toInt(), 0xFF3B3E3D.toInt()) }
    private val leftTextColor by lazy { focusColors(0xFF000000.toInt(), 0xFFDADADA.toInt()) }
    private val rightTextColor by lazy { focusColors(0xFF565656.toInt(), 0xFF717473.toInt()) }
    private val dangerousTextColor by lazy { focusColors(0xFFB00020.toInt(), 0xFFFF6B6B.toInt()) }

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ViewBinding {
        return ButtonTypeNavBinding.inflate(inflater, parent).apply {
            card.setCardBackgroundColor(cardBackgroundColor)
            title.setTextColor(leftTextColor)
            rightText.setTextColor(rightTextColor)
            // Action rows have no next page, so the arrow stays hidden.
            arrow.isVisible = false
        }
    }

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<SettingsItem.ActionItem> {
        return BindingLifecycleViewHolder(binding as ButtonTypeNavBinding) { b, item: SettingsItem.ActionItem? ->
            b.card.setOnClickListener { item?.onClick?.invoke() }
            b.loader.isVisible = false
            b.title.text = item?.title
            // Set on every bind, because a recycled view may last have shown a dangerous item.
            b.title.setTextColor(if (item?.isDangerous == true) dangerousTextColor else leftTextColor)
            // The right side shows the action's value, else its description (e.g. a last sync date).
            val right = item?.rightText ?: item?.description
            b.rightText.text = right
            // With neither value nor description, only the title shows.
            b.rightText.isVisible = right != null
        }
    }
}
