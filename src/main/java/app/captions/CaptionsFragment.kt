/*
 * Shows two leanback lists of tracks, audio on the left and subtitles on the right, and reports
 * the chosen track to the screen beneath this dialog. The view model comes from the back stack
 * entry of that screen, so both screens read the same track state. The three provider classes in
 * this package supply that entry's store, creation extras and factory. When the scope is ready,
 * two coroutines collect the track flows and load each new list into its adapter. A click writes
 * the track's id into the previous entry's saved state under a result key.
 */
package app.captions

import androidx.activity.ComponentDialog
import androidx.fragment.app.createViewModelLazy
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.navigation.fragment.findNavController
import app.nav.NavPath
import com.solsanor.iptv.databinding.FragmentCaptionsBinding
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.scenes.vod_player.VodPlayerViewModel
import com.solsanor.iptv.utils.BindingDialogFragment
import com.solsanor.iptv.utils.isMainThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CaptionsFragment : BindingDialogFragment<FragmentCaptionsBinding>(
    bindingInflater = FragmentCaptionsBinding::inflate
) {

    /**
     * A subtitle click stores the track id under "text_result", and an audio click uses
     * "audio_result". The !! throws if this dialog has no entry beneath it on the back stack.
     */
    private val textAdapter = ArrayObjectAdapter(CaptionPresenter {
        findNavController().previousBackStackEntry!!.savedStateHandle
            .set("text_result", it.id)
    })

    private val audioAdapter = ArrayObjectAdapter(CaptionPresenter {
        findNavController().previousBackStackEntry!!.savedStateHandle
            .set("audio_result", it.id)
    })

    override fun FragmentCaptionsBinding.onBindingCreated(dialog: ComponentDialog) {
        val binding = this
        with(binding.leftGrid) {
            setItemSpacing(16f.dp)
            adapter = ItemBridgeAdapter(audioAdapter)
        }

        with(binding.rightGrid) {
            setItemSpacing(16f.dp)
            adapter = ItemBridgeAdapter(textAdapter)
        }
    }

    override fun onScopeReady(scope: CoroutineScope) {
        // This is the route of the entry beneath the dialog. Each !! throws if there is no
        // previous entry or if that entry has no route.
        val owner = findNavController().previousBackStackEntry!!.destination.route!!
        val args = NavPath.CaptionsPath(requireArguments().getBoolean("isLiveTv"))

        // The view model is shared with the back stack entry of the given route
        val viewModel =
            if (args.isLiveTv) {
                // The entry lookup is lazy, but the .value below forces it at once, so the entry
                // must already be on the stack.
                val entry = lazy(ParentEntryProvider(this, owner))
                createViewModelLazy(
                    LiveTvViewModel::class,
                    ViewModelStoreProvider(entry),
                    NavControllerProvider(entry),
                    { entry.value.defaultViewModelProviderFactory }
                ).value
            } else {
                val entry = lazy(ParentEntryProvider(this, owner))
                createViewModelLazy(
                    VodPlayerViewModel::class,
                    ViewModelStoreProvider(entry),
                    NavControllerProvider(entry),
                    { entry.value.defaultViewModelProviderFactory }
                ).value
            }

        scope.launch(Dispatchers.Default) {
            // collectLatest drops an unfinished update when a newer list arrives. The diff
            // callback lets setItems change only the rows that differ.
            viewModel.uiState.subtitleTracks.collectLatest {
                isMainThread { textAdapter.setItems(it, CaptionDiffCallback()) }
            }
        }

        scope.launch(Dispatchers.Default) {
            viewModel.uiState.audioTracks.collectLatest {
                isMainThread { audioAdapter.setItems(it, CaptionDiffCallback()) }
            }
        }
    }
}
