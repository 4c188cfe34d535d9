/*
 * After a 300 ms pause, takes the category at the given position from the fragment's categories
 * adapter and, if there is one, passes it to the view model's selectCategory; otherwise nothing
 * happens.
 */
package app.tv.keys

import kotlinx.coroutines.delay
import app.media.model.Item
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.scenes.live_tv.navigation.vertical.VerticalNavFragment

// Coroutine body started from VerticalNavFragment.applyAdditionalBindings
class ChannelFocusCoroutine(
    private val fragment: VerticalNavFragment,
    private val position: Int,
    private val viewModelDelegate: Lazy<LiveTvViewModel>,

) {
    suspend fun focusChannel() {

        delay(300L)

        val categoriesAdapter = fragment.categoriesAdapter
        // Position -1, or any position at or past size(), gives null here, so the early return
        // below skips the selection.
        val frameCategory =
            when (position) {
                -1 -> null
                in Int.MIN_VALUE..categoriesAdapter.size().minus(1) -> categoriesAdapter.get(position) as Item?
                else -> null
            }

        frameCategory ?: return
        with(viewModelDelegate.value) {
            selectCategory(frameCategory)
        }
    }
}
