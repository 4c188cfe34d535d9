/*
 * Works as a navigation argument builder block and sets no default value, so any default the
 * builder already holds stays.
 */
package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Argument setup: type [NavType.StringType], nullable. */
object SetStateKTrueLambda : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.nullable = true
    }
}
