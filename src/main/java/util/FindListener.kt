package util

import androidx.fragment.app.Fragment

/** A screen that waits for an outside sign-in (the Apple code dialog) to finish. */
interface AuthorizationListener {
    fun onAuthorized()
}

/**
 * The screen that opened this dialog and listens for its result: the nearest parent fragment, a
 * fragment of the same manager, or the activity, that implements [AuthorizationListener].
 */
fun Fragment.findListener(): AuthorizationListener {
    generateSequence(parentFragment) { it.parentFragment }
        .filterIsInstance<AuthorizationListener>()
        .firstOrNull()?.let { return it }
    parentFragmentManager.fragments.filterIsInstance<AuthorizationListener>().firstOrNull()?.let { return it }
    parentFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
        ?.filterIsInstance<AuthorizationListener>()?.firstOrNull()?.let { return it }
    return activity as? AuthorizationListener
        ?: throw IllegalStateException("No AuthorizationListener for ${this::class.java.simpleName}")
}
