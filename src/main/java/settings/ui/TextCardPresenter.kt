/*
 * Presents multi-choice settings with the same card styling as the other nav-button presenters: on
 * inflate it applies focus-switching color lists to the card, title, right text and arrow. The
 * color lists are built on the first inflate and reused for every later row of this instance. Rows
 * are bound through the SelectedChannel function reference, typed for a MultiChoiceItem of any
 * value type.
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

class TextCardPresenter : LifecyclePresenter()  {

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
        // Lookup example: a row whose state set contains state_focused matches the first entry and
        // shows the focused color. Without that state the first entry fails, the negated entry
        // matches, and the row gets the unfocused color.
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
            // The arrow tint follows rightTextColor, so it switches with the right text on focus.
            arrow.imageTintList = rightTextColor
        }
    }

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<SettingItemData2.MultiChoiceItem<*>> {
        // The cast only succeeds for ButtonTypeNavBinding, which inflateBinding here always
        // returns.
        return BindingLifecycleViewHolder(binding as ButtonTypeNavBinding, ::SelectedChannel)
    }
}
