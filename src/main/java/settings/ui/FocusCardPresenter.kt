/*
 * Presents toggle settings as focusable cards: each inflate builds a nav-button row, gives its
 * card, title, right text and arrow tint color lists that switch on the focused state, and
 * attaches a focus listener driven by a FocusHandler. The three color lists are created on the
 * first inflate and reused by every later row of the same presenter instance. createHolder then
 * pairs the binding with ToggleItemBinder, which fills the row for each ToggleItem.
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
import focus.FocusHandler
import app.tv.epg.FocusChangeListener

class FocusCardPresenter : LifecyclePresenter() {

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

        // Built once per presenter; a ColorStateList picks the first state set that matches, so a
        // focused card takes the focused color and any other card falls through to the
        // negated-focus entry.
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
            val handler = FocusHandler(7, this)
            card.apply {
                setCardBackgroundColor(cardBackgroundColor)
            }

            title.setTextColor(leftTextColor)
            rightText.setTextColor(rightTextColor)
            // The arrow reuses the right-text list, so both switch color together when the card
            // gains or loses focus.
            arrow.imageTintList = rightTextColor
            card.onFocusChangeListener = FocusChangeListener(this, 2, handler)
        }
    }

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<SettingItemData2.ToggleItem> {
        // The cast holds only for bindings made by inflateBinding above; any other binding type
        // throws ClassCastException.
        return BindingLifecycleViewHolder(binding as ButtonTypeNavBinding, ToggleItemBinder)
    }
}
