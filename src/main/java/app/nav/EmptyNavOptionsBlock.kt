/*
 * An options block that sets nothing, so navigateWithDefaults adds only the fade animations.
 */
package app.nav

import androidx.navigation.NavOptionsBuilder

val EmptyNavOptionsBlock: NavOptionsBuilder.() -> Unit = {

}
