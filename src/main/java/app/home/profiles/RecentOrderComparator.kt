/*
 * Orders items newest-played first by passing b before a to compareValues, which also puts null
 * dates last.
 */
package app.home.profiles

import com.solsanor.iptv.scenes.tabs.fragments.main.MainViewModel
import app.media.model.SeriesItem

class RecentOrderComparator(
    private val viewModel: MainViewModel,
) : Comparator<SeriesItem> {
    override fun compare(a: SeriesItem, b: SeriesItem): Int {
        return compareValues(viewModel.lastPlayedDate(b), viewModel.lastPlayedDate(a))
    }
}
