package app.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.studio.jplayflix.R

/**
 * Common dialog contents.
 */
object DialogButtons {
	/** OK button content. */
	val OkButtonContent: @Composable RowScope.() -> Unit = {
		Text(stringResource(R.string.ok))
	}

	/** Blank title content. */
	val BlankTextButtonContent: @Composable () -> Unit = {
		Text("")
	}
}
