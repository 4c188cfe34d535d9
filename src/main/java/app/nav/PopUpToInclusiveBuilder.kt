/*
 * Declares a string navigation argument that may not be null.
 */
package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private val PopUpToInclusiveBuilder: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    nullable = false
}
