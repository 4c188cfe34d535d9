package com.solsanor.iptv.utils

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/** Shows the message [message] gives as a short toast. */
fun Context.showToast(message: () -> String) {
    Toast.makeText(this, message(), Toast.LENGTH_SHORT).show()
}

/** Shows the message [message] gives as a short toast in this fragment's context. */
fun Fragment.showToast(message: () -> String) = requireContext().showToast(message)
