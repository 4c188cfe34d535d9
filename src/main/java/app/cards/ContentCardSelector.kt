/*
 * Chooses a card presenter from the runtime type of each row item. The choice comes from a fixed
 * array of five factories, and the when branches in getPresenter index into it by position.
 */
package app.cards

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import app.items.CatchupItem
import app.items.PendingVodItem
import app.items.RankedVodItem
import app.media.model.SeriesItem
import fr.selleren.domain.entities.Channel
import app.media.model.Identifiable

class ContentCardSelector : PresenterSelector() {
    @get:JvmName("presenterArray")
    val presenters = arrayOf<Presenter>(
        VodCardFactory(),
        ChannelNavFactory(),
        PendingVodPresenter(),
        CatchupCardFactory(),
        RankedVodCardFactory(),
    )

    override fun getPresenter(obj: Any?): Presenter? {
        // The cast throws for any item that is not Identifiable, null included. An Identifiable
        // item of no listed type gets a null presenter.
        return (obj as Identifiable).let { item ->
            when{
                item is SeriesItem -> presenters[0]
                item is Channel -> presenters[1]
                item is PendingVodItem -> presenters[2]
                item is CatchupItem -> presenters[3]
                item is RankedVodItem -> presenters[4]
                else -> null
            }
        }
    }
    override fun getPresenters(): Array<Presenter> = presenters
}
