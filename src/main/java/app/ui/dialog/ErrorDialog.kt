package app.ui.dialog

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import com.solsanor.iptv.utils.emptyCallback
import app.core.Logger2

/**
 * Simple error dialog with OK button and message text.
 *
 * @param error Error state.
 * @param onDismiss Dismiss callback.
 */
@Composable
fun SimpleErrorDialog(
	error: MutableState<Throwable?>,
	onDismiss: () -> Unit = emptyCallback
) {
	// A null error shows nothing; setting the state to null is what closes the dialog.
	if (error.value == null) return

	// Shared with the OK button so its focus state can tint the button background.
	val interactionSource = remember { MutableInteractionSource() }
	val focusRequester = remember { FocusRequester() }

	// Keyed on the error itself, so each distinct error is logged once, not on every
	// recomposition.
	LaunchedEffect(error.value) {
		Logger2.e(throwable = error.value)
	}

	AlertDialog(
		onDismissRequest = remember(error, onDismiss) {
			{
				// Same steps as the OK button: clear the state first, then notify.
				error.value = null
				onDismiss()
			}
		},
		confirmButton = {
			val isFocused by interactionSource.collectIsFocusedAsState()

			TextButton(
				onClick = remember(error, onDismiss) {
					DismissErrorAction(error, onDismiss)
				},
				modifier = Modifier.focusRequester(focusRequester),
				colors = ButtonDefaults.textButtonColors(
					containerColor = if (isFocused)
						MaterialTheme.colorScheme.onSurface.copy(alpha = 0.15f)
					else Color.Unspecified
				),
				interactionSource = interactionSource,
				content = DialogButtons.OkButtonContent
			)
			// Runs once the OK button is composed in the dialog's window, so the focus requester is
			// attached to it; each new error moves focus there again.
			LaunchedEffect(error.value) {
				focusRequester.requestFocus()
			}
		},
		title = DialogButtons.BlankTextButtonContent,
		text = {
			Text(error.value?.message ?: "")
		}
	)
}
