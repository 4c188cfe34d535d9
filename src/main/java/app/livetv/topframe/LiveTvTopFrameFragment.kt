/*
 * Shows a horizontal leanback row of tabs, one per Destination, above a content container whose
 * child fragment follows the selected tab. Selecting a grid item writes its Destination into the
 * shared LiveTvViewModel.selectedTab. onScopeReady collects that same flow in two ways: it feeds
 * focusState for the item adapter, and it swaps the child fragment with a slide direction chosen
 * by tab order. Widths of the laid-out items flow through translationXState to centre the grid on
 * screen. A Back release, or an up release the grid took the press for, clears channelFilter;
 * other keys go to the current child when it is a View.OnKeyListener.
 */
package app.livetv.topframe

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import app.livetv.header.ChannelFilter
import app.nav.NavPath
import app.nav.getNavPathOf
import captions.CaptionsFragment
import com.solsanor.iptv.databinding.FragmentLiveTopFrameBinding
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.scenes.live_tv.top_frame.actions.ActionsFragment
import com.solsanor.iptv.scenes.live_tv.top_frame.info.CurrentPlayingChannelInfoFragment
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.screenSize as displaySize
import com.solsanor.iptv.utils.runOnMain as submitTask
import com.studio.jplayflix.R
import valledor.ValleDorFragment
import valledor.PastEpgFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import app.livetv.LiveTvFragment2 as StreamDataFragment

class LiveTvTopFrameFragment : BindingFragment<FragmentLiveTopFrameBinding>(BindingInflater),
  View.OnKeyListener {
  companion object {
    const val DEFAULT_INDEX = 0
  }

  /**
   * Mirrors viewModel.selectedTab (see onScopeReady) and is handed to TopFrameActionAdapter; null
   * until the first selection arrives.
   */
  private val focusState = MutableStateFlow<Destination?>(null)
  private val rowAdapter =
    ArrayObjectAdapter(TopFrameActionAdapter(focusState))

  /**
   * Total width of the laid-out grid children; -1f until the first layout reports one.
   */
  private val translationXState = MutableStateFlow(-1f)

  /**
   * Hidden ([hasFocus] true), focus is scheduled back onto the grid after one second; shown (as
   * LiveTvFragment.applyContainerVisibility calls it), the grid takes the focus at once. Both paths
   * first cancel any pending restore so only one is queued.
   */
  override fun onHiddenChanged(hasFocus: Boolean) {
    // Every call here goes through safe calls, so once the binding is gone each step does nothing.
    val removeRunnable = { this.binding?.grid?.removeCallbacks(restoreFocusRunnable)}
    if (hasFocus) {
      removeRunnable()
      binding?.grid?.postDelayed(restoreFocusRunnable, 1000)
    } else {
      removeRunnable()
      binding?.grid?.requestFocus()
    }
  }

  override fun FragmentLiveTopFrameBinding.onBindingCreated() {
    // by viewModels with the LiveTvPath owner resolves from that owner's store, so this,
    // onScopeReady and onKey all see one LiveTvViewModel instance.
    val homeViewModel: LiveTvViewModel by viewModels(ownerProducer = { getNavPathOf<NavPath.LiveTvPath>() })
    binding.grid.apply {
      setOnChildLaidOutListener { parent, _, _, _ ->
        // Width taken by the laid-out items; the grid is centred from it
        translationXState.value = parent.children.sumOf { it.width }.toFloat()
      }
      adapter = ItemBridgeAdapter(rowAdapter)
      // Position i maps to Destination ordinal i because rowAdapter is filled with
      // Destination.values() in declaration order; getOrNull drops any position past the enum.
      setOnChildSelectedListener { _, _, position, _ ->
        Destination.values().getOrNull(position)?.let { homeViewModel.selectedTab.value = it }
      }
      windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
      // Only the release of D-pad up is consumed; the press still reaches the grid. The release closes the frame only
      // when the grid took its press too: the press that moved the focus up into the tabs (or opened the frame) doesn't.
      var upPressed = false
      setOnUnhandledKeyListener { event ->
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_DOWN) upPressed = true
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_UP) {
          if (upPressed) homeViewModel.channelFilter.value = ChannelFilter.None
          upPressed = false
          true
        } else false
      }
    }

    // With a null diff callback, setItems replaces the whole list and notifies a full change.
    rowAdapter.setItems(
      Destination.values().toList(),
      null
    )
  }

  override fun onScopeReady(scope: CoroutineScope) {
    // Screen width is read once here, and every later layout is centred against it. For example, a
    // 1920 screen with items summing to 1200 gives translationX 360.
    val width = requireView().displaySize.width
    val viewModel: LiveTvViewModel by viewModels(ownerProducer = { getNavPathOf<NavPath.LiveTvPath>() })
    // Runs for the scope's lifetime, copying each selection, null included, into focusState.
    scope.launch(Dispatchers.Default) { viewModel.selectedTab.collect(focusState) }
    scope.launch(Dispatchers.Default) {
      translationXState.collectLatest { expectedWidth ->
        val translation = (width - expectedWidth) / 2
        submitTask { binding?.grid?.translationX = translation }
      }
    }
    scope.launch(Dispatchers.Default) {
      // scan is seeded with null, so the first tab always takes the left-entry set, and a null
      // selection resets previous to null. For example, Past then Actions compares ordinal 4 > 1,
      // giving slide_in_from_right.
      viewModel.selectedTab
        .scan(null as Data?) { previous, destination ->
          destination ?: return@scan null
          // Moving to a later tab slides in from the right, otherwise from the left
          if (previous != null && destination > previous.destination) Data(
            destination,
            Animation(
              R.anim.slide_in_from_right,
              R.anim.slide_out_to_left,
              R.anim.slide_in_from_left,
              R.anim.slide_out_to_right
            )
          ) else Data(
            destination,
            Animation(
              R.anim.slide_in_from_left,
              R.anim.slide_out_to_right,
              R.anim.slide_in_from_right,
              R.anim.slide_out_to_left
            )
          )
        }
        .collectLatest { data ->
          data ?: return@collectLatest
          // Under collectLatest, a newer selection within 100 ms cancels this wait, so fast
          // scrolling across tabs swaps in only the tab it settles on.
          delay(100L)
          submitTask swap@{
            // Each branch returns from swap without a transaction when the container already holds
            // that tab's fragment type, so a repeated selection keeps the existing instance.
            val fragment: Fragment = when (data.destination) {
              Destination.Info -> {
                if (childFragmentManager.findFragmentById(R.id.topFrameContent) is
                  CurrentPlayingChannelInfoFragment
                )
                  return@swap
                CurrentPlayingChannelInfoFragment()
              }

              Destination.Past -> {
                if (childFragmentManager.findFragmentById(R.id.topFrameContent) is
                  PastEpgFragment
                )
                  return@swap
                PastEpgFragment()
              }

              Destination.Future -> {
                if (childFragmentManager.findFragmentById(R.id.topFrameContent) is
                  ValleDorFragment
                )
                  return@swap
                ValleDorFragment()
              }

              Destination.Captions -> {
                if (childFragmentManager.findFragmentById(R.id.topFrameContent) is
                  CaptionsFragment
                )
                  return@swap
                CaptionsFragment()
              }

              Destination.Actions -> {
                if (childFragmentManager.findFragmentById(R.id.topFrameContent) is
                  ActionsFragment
                )
                  return@swap
                ActionsFragment()
              }

              Destination.StreamData -> {
                // StreamDataFragment is the import alias for LiveTvFragment2.
                if (childFragmentManager.findFragmentById(R.id.topFrameContent) is StreamDataFragment) return@swap
                StreamDataFragment()
              }
            }
            // setCustomAnimations applies only to operations added after it, so it has to come
            // before replace. replace then removes whatever sits in topFrameContent and adds the
            // new fragment.
            val fragmentTx = childFragmentManager.beginTransaction()
            data.animation.also {
              fragmentTx.setCustomAnimations(
                it.enter,
                it.exit,
                it.popEnter,
                it.popExit
              )
            }
            fragmentTx.replace(R.id.topFrameContent, fragment)
            fragmentTx.commit()
          }
        }
    }
  }


  /**
   * Only the Back release is consumed here. The Back press is not, and it reaches the child
   * listener like any other key.
   */
  override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
      val viewModel: LiveTvViewModel by viewModels(ownerProducer = { getNavPathOf<NavPath.LiveTvPath>() })
      viewModel.channelFilter.value = ChannelFilter.None
      return true
    }
    // Only the fragment currently in topFrameContent gets the key, and its result is returned
    // unchanged. With no child, or a child that isn't a listener, the key is left unhandled.
    childFragmentManager.findFragmentById(R.id.topFrameContent)?.let {
      (it as? View.OnKeyListener)?.let { listener ->
        return listener.onKey(view, keyCode, event)
      }
    }
    return false
  }

  /**
   * One scan step: the tab to show and the animations for the transaction that shows it. Its
   * destination becomes the previous value compared in the next step.
   */
  data class Data(
    val destination: Destination,
    val animation: Animation
  )

  /**
   * Resource ids in setCustomAnimations order: enter, exit, popEnter, popExit.
   */
  data class Animation(
    @AnimatorRes @AnimRes val enter: Int,
    @AnimatorRes @AnimRes val exit: Int,
    @AnimatorRes @AnimRes val popEnter: Int,
    @AnimatorRes @AnimRes val popExit: Int
  )

  /**
   * Kept as a single stored instance because removeCallbacks in onHiddenChanged matches the posted
   * Runnable by identity; a fresh lambda each time would never be removed.
   */
  private val restoreFocusRunnable = Runnable {
    binding?.grid?.apply {
      requestFocus()
    }
  }

  /**
   * Passed to BindingFragment's constructor. It forwards the inflater, the parent and the attach
   * flag straight to the generated inflate.
   */
  private object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentLiveTopFrameBinding> {
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): FragmentLiveTopFrameBinding {
      return FragmentLiveTopFrameBinding.inflate(
        p0,
        p1,
        p2,
      )
    }
  }

  /**
   * Declaration order sets which tab each grid position selects and the slide direction through
   * enum comparison, so reordering changes both.
   */
  enum class Destination {
    Info,
    Past,
    Future,
    Captions,
    Actions,
    StreamData
  }
}
