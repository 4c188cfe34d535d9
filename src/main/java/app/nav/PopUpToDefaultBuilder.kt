/*
 * Declares a string navigation argument, leaving nullability at the builder default.
 */
package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private val PopUpToDefaultBuilder: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
}
