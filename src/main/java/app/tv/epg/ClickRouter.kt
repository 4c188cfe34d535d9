package app.tv.epg

import android.view.View
import app.captions.ChannelHolder
import app.captions.ChannelPresenter
import app.captions.EpgCardPresenter
import app.media.model.Category
import app.media.model.Epg
import app.media.model.Profile
import app.profile.download.DownloadCardPresenter
import app.auth2.AddCardPresenter
import app.resolver.Item
import app.schedule.GuideHolder
import app.schedule.model.GuideSchedule
import fr.selleren.domain.entities.Channel

/**
 * The kind number must match what the caller passed as owner and payload; only kind 4 allows a
 * null payload.
 */
class ClickRouter(
    private val owner: Any,
    private val kind: Int,
    private val payload: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Kind 0 comes from OtherSourceCardPresenter and carries the whole Item, not just its
            // Channel.
            0 -> (owner as OtherSourceCardPresenter).onItemClicked(payload as Item<Channel>)
            1 -> (owner as DownloadCardPresenter).onItemClick(payload as Category)
            2 -> (owner as EpgCardPresenter).onItemClicked(payload as Epg)
            3 -> (owner as ChannelPresenter).onItemClicked(payload as ChannelHolder)
            4 -> (owner as AddCardPresenter).onClick(payload as Profile?)
            else -> (owner as GuideHolder).onScheduleClicked(payload as GuideSchedule)
        }
    }
}
