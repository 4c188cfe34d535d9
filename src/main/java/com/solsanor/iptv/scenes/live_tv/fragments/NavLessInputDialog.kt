/*
 * A text-input dialog shown through a FragmentManager instead of navigation. Launcher.show creates
 * it, sets its title, message and callback, and shows it under a fixed tag. When the binding is
 * created, those values fill the views and the buttons are wired. Confirm passes the typed text to
 * the callback and then closes the dialog.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import androidx.activity.ComponentDialog
import androidx.fragment.app.FragmentManager
import com.solsanor.iptv.databinding.DialogInputBinding
import com.solsanor.iptv.databinding.*
import com.solsanor.iptv.utils.BindingDialogFragment

class NavLessInputDialog :
    BindingDialogFragment<DialogInputBinding>(DialogInputBinding::inflate) {

    /**
     * Title and message are read only in onBindingCreated, so they must be set before the dialog
     * is shown.
     */
    var title: String? = null
    var message: String? = null
    /**
     * While this is null, confirm only dismisses.
     */
    var onConfirm: ((String) -> Unit)? = null

    override fun DialogInputBinding.onBindingCreated(dialog: ComponentDialog) {
        dialogTitle.text = this@NavLessInputDialog.title
        dialogMessage.setText(message)

        cancelButton.setOnClickListener {
            dismiss()
        }

        confirmButton.setOnClickListener {
            // The text is read at click time, so empty input passes an empty string.
            val text = inputEditText.text.toString()
            onConfirm?.invoke(text)
            dismiss()
        }
    }

    object Launcher {
        fun show(
            title: String,
            message: String,
            onConfirm: (String) -> Unit,
            fragmentManager: FragmentManager,
        ) {
            val dialog = NavLessInputDialog().apply {
                this.title = title
                this.message = message
                this.onConfirm = onConfirm
            }
            // The fixed tag lets the dialog be found by name in the fragment manager.
            dialog.show(fragmentManager, "NavLessInputDialog")
        }
    }
}
