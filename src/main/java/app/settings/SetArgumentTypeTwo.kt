/*
 * Builder lambda that declares a navigation argument as a Boolean value.
 */
package app.settings

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object SetArgumentTypeTwo :
    Function1<NavArgumentBuilder, Unit> {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.BoolType
    }
}
