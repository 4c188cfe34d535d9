package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Used as a configuration lambda for a non-nullable argument.
 */
object DefaultRequestConfig : (NavArgumentBuilder) -> Unit {
    // Sets the argument's type and marks it as non-nullable.
    override fun invoke(stateScope: NavArgumentBuilder) {
        stateScope.type = NavType.LongType
        stateScope.nullable = false
    }
}
