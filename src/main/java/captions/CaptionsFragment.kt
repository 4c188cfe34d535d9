/*
 * Shows two Leanback lists, captions in the info layout and tracks in the other layout, fed from
 * the live TV view model. Binding setup attaches the adapters, a shared fading-edge decoration and
 * D-pad hand-off between the lists. Once the scope is ready, two collectors push caption and track
 * updates into the adapters through one shared diff callback.
 */
package captions

import android.view.KeyEvent
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import app.captions.CaptionDiffCallback
import com.solsanor.iptv.databinding.FragmentLiveTopFrameCaptionsBinding
import app.nav.NavPath
import app.nav.navPathViewModels
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.runUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CaptionsFragment : BindingFragment<FragmentLiveTopFrameCaptionsBinding>(
	bindingFactory = FragmentLiveTopFrameCaptionsBinding::inflate,
) {
	val viewModel: LiveTvViewModel by navPathViewModels<LiveTvViewModel, NavPath.LiveTvPath>()

	val captionsAdapter = ArrayObjectAdapter(CaptionsPresenter(isInfoLayout = true))
	val trackAdapter = ArrayObjectAdapter(CaptionsPresenter(isInfoLayout = false))

	val fadingEdge = FadingEdgeDecoration()
	val differ = CaptionDiffCallback()

	override fun FragmentLiveTopFrameCaptionsBinding.onBindingCreated() {
		primaryList.adapter = ItemBridgeAdapter(captionsAdapter)
		secondaryList.adapter = ItemBridgeAdapter(trackAdapter)
		// Index -1 appends the decoration, and the same instance fades the edges of both lists.
		primaryList.addItemDecoration(fadingEdge, -1)
		secondaryList.addItemDecoration(fadingEdge, -1)
		// keys the grid doesn't consume hand the focus over to the other list
		primaryList.setOnUnhandledKeyListener { event ->
			event.action == KeyEvent.ACTION_DOWN &&
				event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT &&
				secondaryList.requestFocus()
		}
		// The key counts as consumed only when it is a left key-down and focus actually moves to
		// the primary list.
		secondaryList.setOnUnhandledKeyListener { event ->
			event.action == KeyEvent.ACTION_DOWN &&
				event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT &&
				primaryList.requestFocus()
		}
	}

	override fun onScopeReady(scope: CoroutineScope) {
		val model = viewModel
		scope.launch(Dispatchers.Default) {
			// collectLatest drops an unfinished update when a newer list arrives, so the adapter
			// ends on the latest emission.
			model.state.captions.collectLatest { captions ->
				runUpdate { captionsAdapter.setItems(captions, differ) }
			}
		}
		scope.launch(Dispatchers.Default) {
			model.state.tracks.collectLatest { tracks ->
				runUpdate { trackAdapter.setItems(tracks, differ) }
			}
		}
	}

	companion object {
		const val DEFAULT_POSITION = 0
	}
}
