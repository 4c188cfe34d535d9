/*
 * Shows technical details of the live TV stream being played, as centred multi-line text. It
 * watches the state flow of a view model shared along the live TV navigation path, on a background
 * dispatcher. Each emission is reduced to its first complete track record, and that record is
 * turned into labelled lines. The lines are then written to the text view on the main thread.
 */
package app.livetv

import android.view.Gravity
import android.view.View
import app.databinding.TextViewHolderBinding
import app.nav.NavPath.LiveTv as LiveTvPath
import app.nav.navPathViewModels
import app.player.TrackInfo as PlayerState
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.withMainContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class LiveTvFragment2 : BindingFragment<TextViewHolderBinding>(TextViewHolderBinding::inflate) {


    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun TextViewHolderBinding.onBindingCreated() {
        // Unlimited lines let every info line show, and text alignment follows the centre gravity,
        // so each line is centred.
        textView.apply {
            maxLines = Int.MAX_VALUE
            gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        }
    }

    override fun onScopeReady(scope: CoroutineScope) {

        // View model shared through the live TV navigation path
        val viewModel by navPathViewModels<LiveTvViewModel, LiveTvPath>()

        // Formatting runs off the main thread, and only the final text assignment switches back.
        scope.launch(Dispatchers.Default) {

            // When a newer state arrives, mapLatest and collectLatest cancel any work still
            // running for the older one. If the state has no CompleteData entry, currentInfo is
            // null, every line is dropped and the text becomes empty.
            viewModel.state.flow.mapLatest { state ->
                state.filterIsInstance<PlayerState.CompleteData>().firstOrNull()
            }.collectLatest { currentInfo ->
                val info = listOfNotNull(
                    currentInfo?.resolution?.let { "Resolution: ${it.width}x${it.height}" },
                    currentInfo?.videoCodec?.let { "Video codec: $it" },
                    currentInfo?.audioCodec?.let { "Audio codec: $it" },
                    currentInfo?.audioBitrate?.let { "Audio bitrate: ${it}" },
                    currentInfo?.videoBitrate?.let { "Video bitrate: ${it}" },
                    currentInfo?.audioChannels?.let {
                        // The channel count maps to a layout name: 6 gives "Audio layout: 5.1",
                        // while an unlisted count such as 3 gives null, so that line is left out.
                        when (it) {
                            1 -> "MONO"
                            2 -> "STEREO"
                            6 -> "5.1"
                            7 -> "6.1"
                            8 -> "7.1"
                            else -> null
                        }?.let { layout -> "Audio layout: $layout" }
                    },
                    currentInfo?.audioTracks?.takeIf { it.isNotEmpty() }?.let { "Audio tracks: ${it}" },
                    currentInfo?.subtitleTracks?.takeIf { it.isNotEmpty() }?.let { "Subtitles tracks: ${it}" },
                ).joinToString(separator = "\n")
                // The binding can be null once the view is gone, and then the write is skipped.
                withMainContext {
                    binding?.textView?.text = info
                }
            }
        }
    }
}
