/*
 * Shows the plot text of the item selected on the VOD details screen and lets the D-pad scroll it.
 * The fragment finds its view model through a navigation path, so it reads the same
 * VodDetailsViewModel state as that screen. A restartable job collects the selected item and
 * writes its descriptions into the subtitle view. onResume puts focus back on focusView so that
 * key presses reach the scroll listener.
 */
package app.episodes

import androidx.fragment.app.createViewModelLazy
import com.solsanor.iptv.databinding.FragmentPlotBinding
import app.nav.FragmentStoreLookup
import app.nav.NavPath as MyNavigator
import app.nav.NavPath
import app.nav.ViewModelCreationLazy
import app.nav.ViewModelFactoryLazy
import app.nav.ViewModelStoreLazy
import com.solsanor.iptv.scenes.vod_details.VodDetailsViewModel
import app.reflect.AnnotationLookup
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.join
import com.solsanor.iptv.utils.withMainContext
import app.media.model.longText
import app.media.model.shortText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PlotFragment : BindingFragment<FragmentPlotBinding>(FragmentPlotBinding::inflate) {
    /**
     * The cast throws if the annotation lookup returns anything but a MyNavPath.
     */
    private val path =
        (AnnotationLookup.find(NavPath.VodDetailsPath::class.java) as MyNavigator.MyNavPath).path

    private val lookup = lazy(FragmentStoreLookup(this, path))

    /**
     * Store, creation extras and factory all come from the same lookup, so this resolves the view
     * model held by the store that the path points to, not a new one.
     */
    private val viewModel: VodDetailsViewModel by createViewModelLazy(
        VodDetailsViewModel::class,
        ViewModelStoreLazy(lookup),
        ViewModelCreationLazy(lookup),
        ViewModelFactoryLazy(lookup)
    )

    override fun FragmentPlotBinding.onBindingCreated() {
        // Key handling is attached to focusView, not to the scroll view, which is why focus is
        // requested on it in onResume.
        focusView.setOnKeyListener(PlotScrollKeyListener(this@PlotFragment))
    }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        with(viewModel) {
            scope.launch(Dispatchers.Main) {
                loadPlot(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.focusView?.requestFocus()
    }
}

/**
 * This is null while the view is not bound, so writes through it are skipped.
 */
val PlotFragment.plotSubtitle
    get() = binding?.subtitleView


suspend fun PlotFragment.loadPlot(viewModel: VodDetailsViewModel) {
    val flow = viewModel.selectedItem
    // A failed or missing result becomes null, and collectLatest drops an unfinished update when a
    // newer item arrives.
    flow.map { it?.getOrNull() }.collectLatest { vod ->
        withMainContext {
            plotSubtitle?.text = arrayOf(
                vod?.description?.longText,
                vod?.description?.shortText,
            ).join()
        }
    }
}
