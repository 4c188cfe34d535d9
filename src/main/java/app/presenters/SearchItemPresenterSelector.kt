/*
 * Routes each search result to one of three presenters by runtime type; the presenters are built
 * once per selector and reused for every matching item.
 */
package app.presenters

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import app.media.model.Identifiable
import app.media.model.SeriesItem
import app.vod.resolvers.Actor
import com.solsanor.iptv.utils.LifecyclePresenter
import fr.selleren.domain.entities.Channel
import app.presenters.VodViewHolderFactory as VideoPresenter
import app.presenters.HorizontalNavPresenter as ChannelPresenter
import app.presenters.ActorCardPresenter as ActorPresenter

/**
 * Picks the [Presenter] for a search result: series items, channels or actors.
 */
class SearchItemPresenterSelector(fragment: Fragment) : PresenterSelector() {

    /**
     * Order matters: getPresenter maps SeriesItem to 0, Channel to 1 and Actor to 2, so reordering
     * this array breaks that mapping.
     */
    val presenters: Array<LifecyclePresenter> =
        arrayOf(VideoPresenter(), ChannelPresenter(fragment), ActorPresenter())

    override fun getPresenter(item: Any): Presenter {
        // Any other item type makes error throw IllegalStateException, so only these three types
        // may be added to the adapter.
        val presenterIndex = when (item) {
            is SeriesItem -> 0
            is Channel -> 1
            is Actor -> 2
            else -> error("qsd")
        }
        return presenters[presenterIndex]
    }
}
