package app.player

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/** Short messages to the user, shown as toasts. */
object PermissionHelper {

    /** Shows the text [message] gives, in the fragment's context. */
    fun showMessage(fragment: Fragment, message: () -> String) {
        Toast.makeText(fragment.requireContext(), message(), Toast.LENGTH_SHORT).show()
    }

    /** Same as [showMessage]. */
    fun showToast(fragment: Fragment, message: () -> String) = showMessage(fragment, message)

    /** Shows the message of the failure [error] gives (or its class name when it has none). */
    fun showError(context: Context, error: () -> Throwable?) {
        val e = error()
        Toast.makeText(context, e?.message ?: e?.javaClass?.simpleName.orEmpty(), Toast.LENGTH_LONG).show()
    }

    /** Same as [showError]. */
    fun showErrorToast(context: Context, error: () -> Throwable?) = showError(context, error)
}
