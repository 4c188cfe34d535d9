/*
 * Copies the focus state of one grid or list into a fragment's observable flag on every global
 * focus change. The kind chosen at construction picks the path. With 0, the owner is treated as a
 * live TV fragment and the flag reports whether its right grid holds focus. With any other value,
 * it is treated as a movies fragment and the flag reports whether its middle list does.
 */
package app.tabs.bridge

import android.view.View
import android.view.ViewTreeObserver
import com.solsanor.iptv.scenes.tabs.fragments.live_tv.HomeLiveTvFragment
import com.solsanor.iptv.scenes.tabs.fragments.movies.MoviesFragment
import com.solsanor.iptv.utils.BindingFragment
import app.databinding.GridFrameBinding2
import app.databinding.GridPanelBaseBinding

class FocusChangeListener(val owner: BindingFragment, val kind: Int) :
    ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(x: View?, y: View?) {
        when (kind) {
            0 -> {
                // If kind does not match the owner's real type, this cast throws; a null binding
                // only skips the update.
                val f = owner as HomeLiveTvFragment
                val vb = f.binding as GridFrameBinding2?
                if (vb != null) {
                    f.isGridFocused.setValue(vb.rightGrid.hasFocus())
                }
            }
            else -> {
                val f = owner as MoviesFragment
                val vb = f.binding as GridPanelBaseBinding?
                if (vb != null) {
                    f.isListFocused.setValue(vb.middleList.hasFocus())
                }
            }
        }
    }
}
