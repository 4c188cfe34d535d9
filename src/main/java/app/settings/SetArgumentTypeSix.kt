/*
 * Builder lambda marking a navigation argument as a Long value.
 */
package app.settings

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object SetArgumentTypeSix :
    Function1<NavArgumentBuilder, Unit> {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.LongType
    }
}
