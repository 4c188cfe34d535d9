package app.livetv.header

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.LiveTvItemBindingBase
import app.livetv.timeline.TimeLineFragment.TimeLineItem
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.studio.jplayflix.R

/**
 * The rows of the live TV timeline (TimeLineFragment): its header (HeaderViewHolder: the programme
 * playing, its slider, and an arrow that shows while channel lists follow it), and one titled row
 * of channel cards per list (LiveTvRowPresenter).
 */
class ChannelPresenter : PresenterSelector() {
    private val header = HeaderPresenter()
    private val rows = LiveTvRowPresenter()

    override fun getPresenter(item: Any?): Presenter = if (item is TimeLineItem.Channels) rows else header

    override fun getPresenters(): Array<Presenter> = arrayOf(header, rows)

    class HeaderPresenter : LifecyclePresenter() {
        override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ViewBinding =
            DataBindingUtil.inflate<LiveTvItemBindingBase>(inflater, R.layout.live_tv_item, parent, false)

        // HeaderViewHolder shows the programme playing with its slider and the stream-info row
        // (a horizontal list of TextWithBgAdapter chips); its arrow shows only while hasMore is true.
        override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> {
            val streamInfos = ArrayObjectAdapter(TextWithBgAdapter())
            (binding as LiveTvItemBindingBase).recyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = ItemBridgeAdapter(streamInfos)
                // The chips only inform: the keys go from the header to its slider and the rows.
                isFocusable = false
            }
            return HeaderViewHolder(binding, streamInfos)
        }
    }
}
