package com.solsanor.iptv.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.CardInfoBaseBinding
import app.utils.DensityFactory
import app.utils.DensityUtils
import com.studio.jplayflix.R

/**
 * A focusable card for another source of the same content (a channel of another playlist, an
 * episode's other stream): the tile layout with an image, a caption and a subtitle.
 */
class OtherSourceCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding: CardInfoBaseBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tile, this, true)

    init {
        isFocusable = true
        isClickable = true
        // Shows its focus; a holder that colours the card itself replaces this background.
        setBackgroundResource(R.drawable.focus_background)
    }

    /** [dp] density-independent pixels in whole pixels for this card's screen. */
    fun dpToPx(dp: Int): Int = DensityUtils.dp(DensityFactory.create(context), dp)
}
