package com.solsanor.iptv.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.TextCardBinding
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
        // A card given android:text in its layout shows it as its label.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            getText(0)?.let { binding.text.text = it }
            recycle()
        }
    }
}
