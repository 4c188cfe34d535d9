/*
 * Shows a Compose body inside a DialogFragment: onCreateView returns a ComposeView, and that
 * view's content is the wrapper built around this dialog.
 */
package com.solsanor.iptv.scenes.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment

/** A dialog whose body is [content], framed by [DialogContentWrapper] in the app's dialog theme. */
class ComposeDialog(val content: @Composable () -> Unit) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it ends
            // with the dialog's view and not when the ComposeView is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // DialogContentWrapper is given the dialog itself and returns a composable, which is
            // invoked here.
            setContent { DialogContentWrapper(this@ComposeDialog)() }
        }
}
