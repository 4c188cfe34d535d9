package app.input

import android.view.KeyEvent
import androidx.leanback.widget.BaseGridView
import app.presenters.SearchFragment

/**
 * Keys a row's grid leaves unhandled. Kind 4 (a search result row): BACK returns the focus to the
 * search field.
 */
class RowKeyHandler(
    private val holder: Any,
    private val kind: Int,
    private val owner: Any,
) : BaseGridView.OnUnhandledKeyListener {
    override fun onUnhandledKey(event: KeyEvent): Boolean {
        when (kind) {
            4 -> {
                val fragment = owner as SearchFragment
                if (event.keyCode != KeyEvent.KEYCODE_BACK) return false
                if (event.action == KeyEvent.ACTION_UP) fragment.binding?.inputField?.requestFocus()
                return true
            }
        }
        return false
    }
}
