/*
 * Collects the view model's channel flow, as passed through e0_2 and c0_2, and for each value runs
 * DelayLambda through runDelayed, then swaps in a fragment built from that value.
 */
package app.livetv.topframe

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.runDelayed
import com.solsanor.iptv.utils.swapFragment
import kotlinx.coroutines.flow.c0_2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.e0_2

internal suspend fun LiveTvTopFrameFragment.launchTopFrameJob(vm: Lazy<LiveTvViewModel>) {
    c0_2(e0_2(SlideChooserLambda(), vm.value.channelFlow))
        .collectLatest {
            // collectLatest cancels this block when a newer value arrives, so a stale value never
            // reaches the swap.
            runDelayed(
                DelayLambda()
            )
            swapFragment(SwapFragmentLambda(it, this))
        }
}
