/*
 * Presenter that inflates a subtitle layout and shows a TmdbRating tile's score as text.
 */
package com.solsanor.iptv.scenes.tabs

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.SubtitleBindingBase
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

class TmdbRatingAdapter : LifecyclePresenter() {

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ViewBinding {
        return SubtitleBindingBase.inflate(inflater, parent, false)
    }

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> {
        // The score is formatted with one decimal in the device's default locale, so 7.46 shows as
        // 7.5, or 7,5 where a comma is the decimal mark, and a null value leaves the text empty.
        return LifecycleViewHolder.BindingLifecycleViewHolder(binding as SubtitleBindingBase) { b, value: TileContent.TmdbRating? ->
            b.subtitleView.text = value?.let { String.format("%.1f", it.value) }
        }
    }
}
