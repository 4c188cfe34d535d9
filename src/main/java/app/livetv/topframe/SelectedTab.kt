package app.livetv.topframe

import app.livetv.topframe.LiveTvTopFrameFragment.Destination
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/** The top frame tab on screen, null until the top frame first shows; kept by the live TV view model. */
@Suppress("UNCHECKED_CAST")
val LiveTvViewModel.selectedTab: MutableStateFlow<Destination?>
    get() = tab as MutableStateFlow<Destination?>

/** The tabs shown, once the top frame shows one. */
val LiveTvViewModel.destinationFlow: Flow<Destination>
    get() = selectedTab.filterNotNull()
