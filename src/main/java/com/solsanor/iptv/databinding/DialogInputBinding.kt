package com.solsanor.iptv.databinding

import app.databinding.InputDialogBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * The input dialog's binding (dialog_input). It stays an InputDialogBindingBase, since the submit
 * click reads the typed text from that base's editText.
 */
typealias DialogInputBinding = InputDialogBinding

val InputDialogBinding.titleView: MaterialTextView get() = title
val InputDialogBinding.cancelButton: MaterialButton get() = cancel
val InputDialogBinding.submitButton: MaterialButton get() = submit

// The names the navigation-less input dialog reads: the text to edit starts as its message.
val InputDialogBinding.dialogTitle: MaterialTextView get() = title
val InputDialogBinding.dialogMessage: com.google.android.material.textfield.TextInputEditText get() = editText
val InputDialogBinding.inputEditText: com.google.android.material.textfield.TextInputEditText get() = editText
val InputDialogBinding.confirmButton: MaterialButton get() = submit
