package com.solsanor.iptv.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.SwitchItemBinding
import com.studio.jplayflix.R

/**
 * A focusable card holding the switch item layout (an image, a text and a switch).
 */
class SimpleToggleCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding: SwitchItemBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.switch_item, this, true)

    init {
        isFocusable = true
        isClickable = true
    }
}
