/*
 * Declares a non-null string navigation argument for navigation destinations.
 */
package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private val PopUpToRestoreBuilder: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    nullable = false
}
