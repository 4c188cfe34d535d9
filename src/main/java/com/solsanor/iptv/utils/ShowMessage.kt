package com.solsanor.iptv.utils

import android.content.Context
import android.view.View
import android.widget.Toast

/** Shows [message] briefly over the screen. */
fun showMessage(context: Context, message: () -> String) {
    Toast.makeText(context, message(), Toast.LENGTH_SHORT).show()
}

/** Shows [message] briefly over the screen of [view]. */
fun showMessage(view: View, message: () -> String) = showMessage(view.context, message)
