/*
 * Declares a string navigation argument that must not be null.
 */
package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private val PopUpToBuilder: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    nullable = false
}
