/*
 * Declares a string navigation argument and marks it as non-nullable.
 */
package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private val PopUpToSaveStateBuilder: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    nullable = false
}
