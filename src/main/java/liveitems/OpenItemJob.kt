package liveitems

import app.media.model.Item
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel

/** Opens a live TV list entry: the view model lists its channels and remembers it as the one browsed. */
class OpenItemJob(
    private val viewModel: LiveTvViewModel,
    private val item: Item,
) {
    suspend operator fun invoke() = viewModel.selectItem(item)
}
