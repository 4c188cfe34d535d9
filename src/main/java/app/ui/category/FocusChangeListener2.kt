/*
 * Copies a view's focus into an observable value each time focus moves anywhere in the view tree.
 * Type 0 updates a channel-selection fragment, and any other type updates a series fragment.
 */
package app.ui.category

import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import app.databinding.GridPanelBaseBinding as FragmentSeriesBinding
import com.solsanor.iptv.scenes.live_tv.fragments.add_multiple_channels.MultipleChannelSelectionFragment
import com.solsanor.iptv.scenes.tabs.fragments.series.SeriesFragment

class FocusChangeListener2(
    val type: Int,
    val fragment: Fragment
) : ViewTreeObserver.OnGlobalFocusChangeListener {

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        when (type) {
            0 -> {
                val selectionFragment = fragment as MultipleChannelSelectionFragment
                // A missing binding reports false.
                selectionFragment.hasFocus.value =
                    selectionFragment.binding?.gvProfiles?.hasFocus() == true
            }
            else -> {
                val seriesFragment = fragment as SeriesFragment
                (seriesFragment.gridBinding as FragmentSeriesBinding?)?.let {
                    seriesFragment.isListFocused.value = it.middleList.hasFocus()
                }
            }
        }
    }
}
