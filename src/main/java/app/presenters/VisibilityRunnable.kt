/*
 * Shows or hides the search fragment's progress indicator when run, and does nothing once the
 * binding is gone.
 */
package app.presenters

import androidx.core.view.isInvisible

class VisibilityRunnable(val owner: SearchFragment, private val visible: Boolean) : Runnable {
    override fun run() {
        owner.binding?.progressIndicator?.isInvisible = !visible
    }
}
