package app.episodes

import androidx.fragment.app.commit
import com.studio.jplayflix.R

/**
 * The click on the description card of the details header: opens the whole plot (PlotFragment)
 * over the details, in the host's container, with a back stack entry so Back returns to them.
 */
class SelectedChannel(private val fragment: VodDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.parentFragmentManager.commit {
            setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            replace(R.id.host, PlotFragment::class.java, null)
            addToBackStack(PlotFragment::class.java.simpleName)
        }
    }
}
