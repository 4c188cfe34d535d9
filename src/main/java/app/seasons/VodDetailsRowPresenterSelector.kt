/*
 * Picks the presenter for each VOD details row from four presenters built once at construction.
 * HeaderItem rows use VodHeaderPresenter, which gets the view model and the episode and season
 * actions. ItemsSection rows use ItemsPresenter, ActionsItem rows use CastRowPresenter, and
 * FooterItem rows use VodFooterPresenter.
 */
package app.seasons

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import app.episodes.EpisodeActions
import app.episodes.SeasonActions
import app.vod.presenters.CastRowPresenter
import app.vod.presenters.ItemsPresenter
import app.vod.presenters.VodFooterPresenter
import app.vod.presenters.VodHeaderPresenter
import com.solsanor.iptv.scenes.vod_details.VodDetailsItem as VodDetailsRow
import com.solsanor.iptv.scenes.vod_details.VodDetailsViewModel

class VodDetailsRowPresenterSelector(
    viewModel: VodDetailsViewModel,
    episodeActions: EpisodeActions,
    seasonActions: SeasonActions,
) :
    PresenterSelector() {
    /**
     * getPresenter picks from this array by index, so the order must match its branches;
     * getPresenters returns this same array.
     */
    private val presenters = arrayOf<Presenter>(
        VodHeaderPresenter(viewModel, episodeActions, seasonActions),
        ItemsPresenter(),
        CastRowPresenter(),
        VodFooterPresenter(),
    )

    override fun getPresenter(item: Any): Presenter {
        // An item that is not a VodDetailsRow throws ClassCastException here. The when needs no
        // else because these four subtypes cover every case.
        return when (item as VodDetailsRow) {
            is VodDetailsRow.HeaderItem -> presenters[0]
            is VodDetailsRow.ItemsSection -> presenters[1]
            is VodDetailsRow.ActionsItem -> presenters[2]
            is VodDetailsRow.FooterItem -> presenters[3]
        }
    }

    override fun getPresenters(): Array<Presenter> {
        return presenters
    }
}
