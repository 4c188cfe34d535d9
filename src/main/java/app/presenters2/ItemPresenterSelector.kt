/*
 * Picks a presenter for each row item by its class, with type choosing between two sets of classes
 * and presenters. In init, type 1 swaps all three presenters for the app.episodes ones, and every
 * other type keeps the defaults.
 */
package app.presenters2

import androidx.leanback.widget.Presenter
import app.episodes.Action as EpisodesAction
import app.episodes.SourceKey

class ItemPresenterSelector(val type: Int) : androidx.leanback.widget.PresenterSelector() {
    var actionPresenter: Presenter = VodPresenter()
    var vodPresenter: Presenter = ActionPresenter()
    var textPresenter: Presenter = TextPresenter()

    init {
        when (type) {
            1 -> {
                actionPresenter = app.episodes.OtherSourcePresenter()
                vodPresenter = app.episodes.ActionPresenter()
                textPresenter = app.episodes.TextPresenter()
            }
        }
    }

    override fun getPresenter(item: Any?): Presenter? {
        when (type) {
            0 -> {
                // For type 0, an ItemKey gets TextPresenter, an Action gets the ActionPresenter
                // held in vodPresenter, and anything else gets the VodPresenter held in
                // actionPresenter.
                return when (item) {
                    is ItemKey -> textPresenter
                    is Action -> vodPresenter
                    else -> actionPresenter
                }
            }
            else -> {
                // Every type other than 0 matches the episode SourceKey and Action classes, even
                // when init left the default presenters in place.
                return when (item) {
                    is SourceKey -> textPresenter
                    is EpisodesAction -> vodPresenter
                    else -> actionPresenter
                }
            }
        }
    }
}
