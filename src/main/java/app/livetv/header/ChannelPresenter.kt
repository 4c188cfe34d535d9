package app.livetv.header

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.LiveTvItemBindingBase
import app.livetv.timeline.TimeLineFragment.TimeLineItem
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.studio.jplayflix.R

/**
 * The rows of the live TV timeline (TimeLineFragment): its header, whose arrow shows while
 * channel lists follow it, and one titled row of channel cards per list (LiveTvRowPresenter).
 */
class ChannelPresenter : PresenterSelector() {
    private val header = HeaderPresenter()
    private val rows = LiveTvRowPresenter()

    override fun getPresenter(item: Any?): Presenter = if (item is TimeLineItem.Channels) rows else header

    override fun getPresenters(): Array<Presenter> = arrayOf(header, rows)

    class HeaderPresenter : LifecyclePresenter() {
        override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ViewBinding =
            DataBindingUtil.inflate<LiveTvItemBindingBase>(inflater, R.layout.live_tv_item, parent, false)

        // The arrow (the binding's imageView) shows only while hasMore is true.
        override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> =
            LifecycleViewHolder.BindingLifecycleViewHolder<TimeLineItem.TimeLine, LiveTvItemBindingBase>(
                binding as LiveTvItemBindingBase
            ) { b, item -> b.imageView.isVisible = item?.hasMore == true }
    }
}
