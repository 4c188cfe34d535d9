package widgets

import android.view.View

/** A click handled elsewhere: the shared click listener passes the clicked view on to it. */
fun interface ClickDelegate {
    fun onClick(view: View)

    companion object {
        fun handleClick(delegate: ClickDelegate, view: View) = delegate.onClick(view)
    }
}
