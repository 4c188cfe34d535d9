package com.solsanor.iptv.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.CheckableItemBinding
import com.studio.jplayflix.R

/**
 * A focusable card holding the checkable item layout (a check box, a label and an icon), one per
 * kind of content to download.
 */
class DownloadCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding: CheckableItemBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.checkbox_text_image_item, this, true)

    init {
        isFocusable = true
        isClickable = true
        // The card's word: its android:text in the layout, shown as the label.
        binding.label.text = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).run { getText(0).also { recycle() } }
    }
}
