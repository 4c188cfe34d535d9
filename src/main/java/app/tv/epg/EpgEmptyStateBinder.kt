/*
 * Sets the empty-state texts and gives the choose-date button an IndexedClickListener with index
 * 0. The item is never read, so any value, null included, binds the same way.
 */
package app.tv.epg

import com.studio.jplayflix.R

import databinding.ViewholderEpgEmptyStateBinding

object EpgEmptyStateBinder : (ViewholderEpgEmptyStateBinding, EpgEmptyStateItem?) -> Unit {
    override fun invoke(binding: ViewholderEpgEmptyStateBinding, item: EpgEmptyStateItem?) {
        with(binding) {
            TvNoEpgFound.setText(R.string.no_epg_found)
            TvEpgEmptySubtitle.text = root.context.getString(R.string.epg_empty_state_title)
            BtnChooseDate.text = root.context.getString(R.string.choose_a_date)
            BtnChooseDate.setOnClickListener(IndexedClickListener(0))
        }
    }
}
