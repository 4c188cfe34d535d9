package app.ui.dialog

import androidx.compose.runtime.MutableState

/**
 * Clear error and notify callback.
 *
 * @property errorState Error state.
 * @property onDismiss Dismiss callback.
 */
internal class DismissErrorAction(
	private val errorState: MutableState<Throwable?>,
	private val onDismiss: () -> Unit
) : () -> Unit {
	/**
	 * Clears the error before calling back, so the dialog is already gone when onDismiss runs.
	 */
	override fun invoke() {
		errorState.value = null
		onDismiss()
	}
}
