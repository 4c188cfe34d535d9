package app.tv.epg

import android.view.View
import app.media.model.Category
import app.media.model.Profile
import app.profile.download.DownloadCardPresenter
import app.auth2.AddCardPresenter
import app.resolver.Item
import fr.selleren.domain.entities.Channel

/**
 * The kind number must match what the caller passed as owner and payload; only kind 4 allows a
 * null payload. Kinds nothing creates are left out: 2 and 3 were the programme and channel card
 * presenters' clicks (app.captions OtherSourcePresenter and ClickableCardPresenter call their
 * callbacks themselves), the last one the program guide library's schedule click (that library is
 * not in the build).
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
            4 -> (owner as AddCardPresenter).onClick(payload as Profile?)
        }
    }
}
