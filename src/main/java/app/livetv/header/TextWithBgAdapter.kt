/*
 * Presents TrackInfo items as title chips, inflating the title layout and binding each item
 * through FpsSubtitleBinder.
 */
package app.livetv.header

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import app.databinding.TitleBinding3
import app.player.TrackInfo
import com.studio.jplayflix.R

class TextWithBgAdapter : LifecyclePresenter() {

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: RecyclerView): ViewBinding {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        return DataBindingUtil.inflate<TitleBinding3>(layoutInflater, R.layout.title, parent, false)
    }

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> {
        // The binding must be a TitleBinding3. A null item skips binding, so the view keeps the
        // chip it last showed.
        return LifecycleViewHolder.BindingLifecycleViewHolder<TrackInfo, TitleBinding3>(binding as TitleBinding3) { b, item -> item?.let { FpsSubtitleBinder(b, it) } }
    }


}
