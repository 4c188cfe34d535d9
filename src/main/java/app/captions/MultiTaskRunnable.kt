/*
 * Runnable that runs one of two view updates, chosen by taskType. Type 0 shows or hides a
 * LiveSearchFragment's progress indicator, and any other value passes the flag to the other owner
 * type.
 */
package app.captions

import android.view.View
import app.databinding.SearchBindingBase

class MultiTaskRunnable(
    private val taskType: Int,
    private val owner: Any,
    private val isVisible: Boolean
) : Runnable {

    override fun run() {
        when (taskType) {
            // INVISIBLE keeps the indicator's layout space. A null binding skips the update, and a
            // wrong owner type throws ClassCastException.
            0 -> {
                (owner as LiveSearchFragment)
                    .binding
                    ?.run { this as SearchBindingBase }
                    ?.progressIndicator?.visibility =
                    if (isVisible) View.VISIBLE else View.INVISIBLE
            }

            else -> {
                (owner as n9.k_2.a_2).b.d(isVisible)
            }
        }
    }
}
