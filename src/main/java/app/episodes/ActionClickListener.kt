/*
 * Launches an action's suspending handler on click in the presenter's scope, ignoring clicks while
 * the shared flag marks a run in progress.
 */
package app.episodes

import android.view.View
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ActionClickListener(
    private val presenter: ActionPresenter,
    private val loading: Ref.BooleanRef,
    private val action: Action,
) : View.OnClickListener {

    override fun onClick(view: View) {
        presenter.scope.launch {
            if (loading.element) return@launch

            loading.element = true
            try {
                action.onClick()
            } finally {
                // Reset even if the handler throws.
                loading.element = false
            }
        }
    }
}
