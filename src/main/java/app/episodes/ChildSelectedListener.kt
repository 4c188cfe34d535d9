package app.episodes

import androidx.leanback.widget.OnChildSelectedListener
import android.view.View
import android.view.ViewGroup

/**
 * Reports the row the details grid selects to the details page, so its host knows when a row
 * below the header is shown. [tag] is the caller's number for this listener (8 for the details rows).
 */
class ChildSelectedListener(
    val tag: Int,
    private val fragment: VodDetailsFragment,
) : OnChildSelectedListener {
    override fun onChildSelected(parent: ViewGroup?, view: View?, position: Int, id: Long) {
        fragment.onRowSelected(position)
    }
}
