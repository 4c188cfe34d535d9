/*
 * Builder lambda that sets a navigation argument's type to String.
 */
package app.settings

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object SetArgumentTypeThree :
    Function1<NavArgumentBuilder, Unit> {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.StringType
    }
}
