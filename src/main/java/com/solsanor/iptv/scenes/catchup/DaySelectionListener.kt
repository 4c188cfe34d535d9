package com.solsanor.iptv.scenes.catchup

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnChildSelectedListener

/**
 * The catch-up screen's days panel (the body of the merged app.listeners.CompositeListener's
 * kind 1, which stays out of the build with the library internals it implements): the selected
 * day becomes the view model's selectedDay, or null when the position is outside the list. The
 * kind is kept so the fragment's call reads as before.
 */
class DaySelectionListener(
    private val kind: Int,
    private val fragment: CatchupFragment,
) : OnChildSelectedListener {
    override fun onChildSelected(parent: ViewGroup?, view: View?, position: Int, id: Long) {
        val day =
            if (position != -1 && position <= fragment.categoriesAdapter.size() - 1) {
                fragment.categoriesAdapter.get(position) as CatchupViewModel.Day
            } else {
                null
            }
        fragment.viewModel.selectedDay.value = day
    }
}
