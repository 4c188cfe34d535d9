/*
 * Presents navigation settings as cards: each inflate creates a nav-button row and applies
 * focus-dependent color lists to the card background, title, right text and arrow tint. The lists
 * are built lazily on the first inflate and shared by every row this presenter creates.
 * createHolder hands the binding to SettingItemBinder to fill it for each NavItem. Unlike the
 * toggle presenter, it attaches no focus listener of its own.
 */
package settings.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solsanor.iptv.scenes.settings.SettingsItem as SettingItemData2
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.solsanor.iptv.utils.LifecycleViewHolder.BindingLifecycleViewHolder
import app.databinding.ButtonTypeNavBinding

class SettingCardPresenter : LifecyclePresenter() {

    private val cardUnfocusedColor = 0xFF3B3E3D.toInt()
    private val cardFocusedColor = 0xFFDADADA.toInt()
    private lateinit var cardBackgroundColor: ColorStateList

    private val leftTextUnfocusedColor = 0xFFDADADA.toInt()
    private val leftTextFocusedColor = 0xFF000000.toInt()
    private lateinit var leftTextColor: ColorStateList

    private val rightTextUnfocusedColor = 0xFF717473.toInt()
    private val rightTextFocusedColor = 0xFF565656.toInt()
    private lateinit var rightTextColor: ColorStateList

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ViewBinding {

        // Each list is made only while its lateinit field is still unset, so later inflates skip
        // the allocation. Order matters inside a list: the focused state set must come before its
        // negation for focused rows to get the focused color.
        if (!this::cardBackgroundColor.isInitialized) {
            cardBackgroundColor = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(-android.R.attr.state_focused)
                ),
                intArrayOf(
                    cardFocusedColor,
                    cardUnfocusedColor,
                )
            )
        }

        if (!this::leftTextColor.isInitialized) {
            leftTextColor = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(-android.R.attr.state_focused)
                ),
                intArrayOf(
                    leftTextFocusedColor,
                    leftTextUnfocusedColor,
                )
            )
        }

        if (!this::rightTextColor.isInitialized) {
            rightTextColor = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(-android.R.attr.state_focused)
                ),
                intArrayOf(
                    rightTextFocusedColor,
                    rightTextUnfocusedColor,
                )
            )
        }

        return ButtonTypeNavBinding.inflate(inflater, parent).apply {
            card.setCardBackgroundColor(cardBackgroundColor)
            title.setTextColor(leftTextColor)
            rightText.setTextColor(rightTextColor)
            // The arrow tint reuses the right-text list, so it follows the same focus switch.
            arrow.imageTintList = rightTextColor
        }
    }

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<SettingItemData2.NavItem> {
        // Casting assumes the binding came from inflateBinding; passing another binding type
        // throws ClassCastException.
        return BindingLifecycleViewHolder(binding as ButtonTypeNavBinding, SettingItemBinder)
    }
}
