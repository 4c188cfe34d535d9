/*
 * Manages focus across the movies panel's top, middle and bottom lists. A left press moves focus
 * from the top list to the middle list, but only at positions that are multiples of five. Choosing
 * a group publishes it to the view model. Only the list matching that group's layout then lets its
 * children take focus: the top list for Grid, the bottom list for Rows.
 */
package app.movies.ui

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.FOCUS_AFTER_DESCENDANTS
import android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.OnChildSelectedListener as q_2
import app.databinding.GridPanelBaseBinding
import com.solsanor.iptv.scenes.tabs.fragments.movies.MoviesFragment
import com.solsanor.iptv.scenes.tabs.fragments.movies.MoviesViewModel
import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem as GroupHolder

class MoviesFocusListener(

    val fragment: MoviesFragment

) : BaseGridView.OnUnhandledKeyListener, q_2 {

    override fun onUnhandledKey(event: KeyEvent): Boolean {

        if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {

            // A missing binding or list counts as position 0, so the press is still consumed.
            val selectedIndex = ((fragment.binding as GridPanelBaseBinding?)?.topList?.selectedPosition ?: 0)

            // Key-up events and positions such as 7 (7 % 5 = 2) fall through to the grid's default
            // handling, while position 10 moves focus.
            if (event.action != KeyEvent.ACTION_DOWN || selectedIndex % 5 != 0) {
                return false
            }

            (fragment.binding as GridPanelBaseBinding?)?.middleList?.requestFocus()

            return true
        }

        return false
    }

    override fun onChildSelected(parent: ViewGroup, view: View?, position: Int, id: Long) {

        val adapter = fragment.groupsAdapter

        // A position of -1, or one past the end, selects no group; for example, position 3 with
        // adapter size 3 yields null.
        val group =
            if (position != -1 && position <= adapter.size() - 1) {
                adapter.get(position) as GroupHolder
            } else {
                null
            }

        (fragment.viewModelLazy.value as MoviesViewModel).selectedGroup.value = group

        val topList = (fragment.binding as GridPanelBaseBinding?)?.topList

        // With no group, both isGrid and isRows are false, so both lists block their descendants.
        val isGrid = group?.layout === GroupHolder.GroupLayout.Grid

        // The list itself never takes focus, so focus can only land on its children, and only when
        // its layout matches.
        topList?.isFocusable = false

        topList?.descendantFocusability =
            if (isGrid) {
                FOCUS_AFTER_DESCENDANTS
            } else {
                FOCUS_BLOCK_DESCENDANTS
            }

        val bottomList = (fragment.binding as GridPanelBaseBinding?)?.bottomList

        val isRows = group?.layout === GroupHolder.GroupLayout.Rows

        bottomList?.isFocusable = false

        bottomList?.descendantFocusability =
            if (isRows) {
                FOCUS_AFTER_DESCENDANTS
            } else {
                FOCUS_BLOCK_DESCENDANTS
            }
    }
}
