package app.ui

import android.content.Context
import androidx.fragment.app.Fragment
import app.player.PermissionHelper

/** Shows the text [message] gives as a short toast over the fragment. */
fun Fragment.showMessage(message: () -> String) = PermissionHelper.showMessage(this, message)

/** Shows the failure [error] gives as a toast. */
fun Context.showError(error: () -> Throwable?) = PermissionHelper.showError(this, error)
