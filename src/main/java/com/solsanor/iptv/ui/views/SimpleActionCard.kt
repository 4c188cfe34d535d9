package com.solsanor.iptv.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.TextCardBinding
import app.ui.resolveThemeAttribute
import com.studio.jplayflix.R

/**
 * A focusable card holding the text card layout (an icon, a letter card and two texts).
 */
class SimpleActionCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding: TextCardBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.text_card_image, this, true)

    init {
        isFocusable = true
        isClickable = true
        // The focused card shows the inverse surface with its texts in the inverse colour, the activated
        // (selected) one a variant surface, so the remote's position and the selection can be told apart.
        val states = arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf(android.R.attr.state_activated), intArrayOf())
        background = GradientDrawable().apply {
            cornerRadius = 8 * resources.displayMetrics.density
            color = ColorStateList(states, intArrayOf(context.resolveThemeAttribute(R.attr.colorSurfaceInverse),
                context.resolveThemeAttribute(R.attr.colorSurfaceVariant), Color.TRANSPARENT))
        }
        binding.root.isDuplicateParentStateEnabled = true
        for (text in listOf(binding.text, binding.text2)) {
            text.setTextColor(ColorStateList(states, intArrayOf(context.resolveThemeAttribute(R.attr.colorOnSurfaceInverse),
                text.currentTextColor, text.currentTextColor)))
        }
        // A card given android:text in its layout shows it as its label.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            getText(0)?.let { binding.text.text = it }
            recycle()
        }
    }

    /** The layout's root, added before it took this card's state, is told of each change (its texts duplicate it in turn). */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        getChildAt(0)?.refreshDrawableState()
    }
}
