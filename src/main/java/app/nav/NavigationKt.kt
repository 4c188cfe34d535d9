package app.nav

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

fun NavController.navigate(
    myDestination: NavPath,
    options: NavOptionsBuilder.() -> Unit
) {
    // Applies caller options first, then the fade animations, so the animations always win.
    navigate(myDestination.path2()) {
        options()
        anim(AnimOptionsInit)
    }
}

/**
 * Navigates with no extra options besides the fade animation.
 */
fun NavController.navigateWithDefaults(myDestination: NavPath) = navigate(
    myDestination, EmptyNavOptionsBlock
)

/**
 * The same calls for callers that name this file's class: NavigationKt.navigate(controller, path, options).
 */
object NavigationKt {
    fun navigate(navController: NavController, myDestination: NavPath, options: NavOptionsBuilder.() -> Unit) =
        navController.navigate(myDestination, options)
}

/**
 * The same call in the static form of this file's class, for callers that pass the controller first.
 */
@JvmName("navigateFrom")
fun navigate(navController: NavController, myDestination: NavPath, options: NavOptionsBuilder.() -> Unit) =
    navController.navigate(myDestination, options)
