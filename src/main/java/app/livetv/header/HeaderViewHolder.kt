/*
 * Binds one live-TV header row. At construction it wires the slider's four callbacks and launches
 * LifecycleStarter in the holder's lifecycle scope. On bind it shows imageView only when the
 * timeline item reports more entries. Each callback finds the fragment that owns the row's view
 * and looks up the LiveTvViewModel stored under the LiveTv navigation path. The callbacks then
 * step the programme index, clear the channel filter or start a seek.
 */
package app.livetv.header

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.databinding.LiveTvItemBindingBase
import app.livetv.timeline.TimeLineFragment.TimeLineItem.TimeLine as MoreItem
import app.media.model.Epg
import app.nav.FragmentStoreLookup
import app.nav.NavPath as NavDestination
import app.nav.ViewModelCreationLazy
import app.nav.ViewModelFactoryLazy
import app.nav.ViewModelStoreLazy
import app.reflect.AnnotationLookup
import app.nav.MyNavPath
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.scenes.live_tv.fragments.LiveTvFragment
import com.solsanor.iptv.utils.LifecycleViewHolder
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class HeaderViewHolder(
    binding: LiveTvItemBindingBase,
    val streamInfoAdapter: androidx.leanback.widget.ArrayObjectAdapter
) : LifecycleViewHolder<Any?>(binding) {
    /**
     * Built with the flow builder, so it is cold: TickerCoroutine runs afresh for each collector
     * and does nothing until collected.
     */
    val currentEpgFlow = flow(TickerCoroutine())

    init {
        // Callbacks are set before the holder is used, so the first slider event already reaches
        // the view model.
        binding.slider.apply {
            onValueChanged = UserValueHandler(binding)
            onMinReached = SliderDecrementAction(binding)
            onMaxReached = SliderIncrementAction(binding)
            onConfirm = ResetFilterAction(binding)
        }
        // Launched in the holder's own lifecycleScope, so the coroutine is cancelled when that
        // lifecycle is destroyed.
        lifecycleScope.launch(block = LifecycleStarter(binding, this))
    }

    override fun bind(item: Any?) {
        // The item must be null or a timeline item; null hides the image, and any other type
        // throws ClassCastException.
        val timeLineItem = item as MoreItem?
        (binding as LiveTvItemBindingBase).imageView.visibility =
            if (timeLineItem?.hasMore ?: false) View.VISIBLE else View.GONE
    }

    /**
     * Called when the slider reaches its maximum; it advances to the next programme.
     */
    class SliderIncrementAction(
        private val binding: LiveTvItemBindingBase,
    ) : () -> Unit {
        override fun invoke() {
            // Walks up from the row's root view to the fragment hosting it, and throws if the view
            // is in no fragment.
            val fragment = FragmentManager.findFragment<Fragment>(binding.root)
            // The path read from the LiveTv annotation selects which stored view model the lookup
            // returns.
            val path = (AnnotationLookup.firstAnnotation(NavDestination.LiveTv::class.java) as MyNavPath).path
            val factory = lazy(FragmentStoreLookup(fragment, path))
            // The store and the other two arguments all come from one lazy lookup, which is
            // resolved once on first use.
            val vm = fragment.createViewModelLazy(
                LiveTvViewModel::class,
                ViewModelStoreLazy(factory),
                ViewModelCreationLazy(factory),
                ViewModelFactoryLazy(factory)
            ).value
            vm.channelIndex.run {
                // Moves to the channel's next programme (channelIndex indexes its guide, epgList),
                // capped at the last index; with 10 programmes, index 9 stays 9. An empty list
                // gives a cap of -1, so the index would be set below zero.
                val value = (value + 1).coerceAtMost(vm.epgList.value.size - 1)
                val changed = this.value != value
                if (changed) this.value = value
                // Resets the slider to its start only when the programme really changed, so
                // pressing past the last programme leaves the slider at its maximum.
                if (changed) binding.slider.setUserValue(0f)
            }
        }
    }

    /**
     * Called when the slider reaches its minimum; it steps back to the previous programme.
     */
    class SliderDecrementAction(
        private val binding: LiveTvItemBindingBase,
    ) : () -> Unit {
        override fun invoke() {
            val fragment = FragmentManager.findFragment<Fragment>(binding.root)
            val path = (AnnotationLookup.firstAnnotation(NavDestination.LiveTv::class.java) as MyNavPath).path
            val factory = lazy(FragmentStoreLookup(fragment, path))
            val vm = fragment.createViewModelLazy(
                LiveTvViewModel::class,
                ViewModelStoreLazy(factory),
                ViewModelCreationLazy(factory),
                ViewModelFactoryLazy(factory)
            ).value
            vm.channelIndex.run {
                // Moves to the previous programme, floored at 0; at index 0 nothing changes and the
                // slider keeps its position.
                val value = (value - 1).coerceAtLeast(0)
                val changed = this.value != value
                if (changed) this.value = value
                // After stepping back, the slider jumps to its end (1f), so the new programme's
                // timeline continues from the right edge.
                if (changed) binding.slider.setUserValue(1f)
            }
        }
    }

    /**
     * Called when the slider is confirmed; it only sets the channel filter back to None.
     */
    class ResetFilterAction(
        private val binding: LiveTvItemBindingBase,
    ) : () -> Unit {
        override fun invoke() {
            val fragment = FragmentManager.findFragment<Fragment>(binding.root)
            val path = (AnnotationLookup.firstAnnotation(NavDestination.LiveTv::class.java) as MyNavPath).path
            val factory = lazy(FragmentStoreLookup(fragment, path))
            val vm = fragment.createViewModelLazy(
                LiveTvViewModel::class,
                ViewModelStoreLazy(factory),
                ViewModelCreationLazy(factory),
                ViewModelFactoryLazy(factory)
            ).value
            vm.channelFilter.value = ChannelFilter.None
        }
    }

    /**
     * Called on every user change of the slider value; each call launches a seek to that value.
     */
    class UserValueHandler(
        private val binding: LiveTvItemBindingBase
    ) : (Float) -> Unit {
        override fun invoke(value: Float) {
            val fragment = FragmentManager.findFragment<Fragment>(binding.root)
            val path = (AnnotationLookup.firstAnnotation(NavDestination.LiveTv::class.java) as MyNavPath).path
            val key = lazy(FragmentStoreLookup(fragment, path))
            val vm = fragment.createViewModelLazy(
                LiveTvViewModel::class,
                ViewModelStoreLazy(key),
                ViewModelCreationLazy(key),
                ViewModelFactoryLazy(key)
            )
            // Throws if the fragment has no parent, or if the parent is not a LiveTvFragment.
            val liveTvFragment = fragment.requireParentFragment() as LiveTvFragment
            val fragmentVm = vm.value
            // The seek runs in the view model's scope, so it outlives this call and ends when the
            // view model is cleared; it receives the lazy, not the resolved instance.
            fragmentVm.viewModelScope.launch(block = PositionSeekCoroutine(liveTvFragment, value, vm))
        }
    }

    /**
     * Full weekday, two-digit day and short month in the locale current when the holder is
     * created, for example "Monday 05 Mar" in English.
     */
    val dateFormatter =
        DateTimeFormatter.ofPattern("EEEE dd MMM", Locale.getDefault())

    /**
     * Combined data for the EPG header: current entry, progress, and human-readable times.
     */
    data class EpgData(
        val currentEpg: Epg?,
        val progress: Float,
        val start: String,
        val end: String
    )
}
