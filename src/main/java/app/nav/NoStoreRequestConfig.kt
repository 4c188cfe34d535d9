package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Mirrors DefaultRequestConfig but assigns NavType.StringType instead of NavType.LongType.
 */
object NoStoreRequestConfig : (NavArgumentBuilder) -> Unit {
    // Sets the argument's type and marks it as non-nullable.
    override fun invoke(stateScope: NavArgumentBuilder) {
        stateScope.type = NavType.StringType
        stateScope.nullable = false
    }
}
