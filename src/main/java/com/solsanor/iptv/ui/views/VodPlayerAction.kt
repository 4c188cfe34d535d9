package com.solsanor.iptv.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ImageTextBindingBase
import com.studio.jplayflix.R

/**
 * A focusable button of the film player's controls: an icon and a label.
 */
class VodPlayerAction @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding: ImageTextBindingBase =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card_image_text, this, true)

    init {
        isFocusable = true
        isClickable = true
    }
}
