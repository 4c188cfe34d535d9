/*
 * Launches the action's suspend onClick in the presenter's main-thread scope. The card's shared
 * loading ref drops clicks while an earlier run is still in progress.
 */
package app.presenters2

import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ActionClickListener(
    val presenter : ActionPresenter,
    val loading : Ref.BooleanRef,
    val action: Action
) : View.OnClickListener {
    override fun onClick(p: View) {
        presenter.scope.launch {
            if (loading.element) return@launch
            try {
                loading.element = true
                action.onClick()
            } finally {
                // Runs even when onClick throws or is cancelled, so the card never stays locked.
                loading.element = false
            }
        }
    }
}
