package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Argument setup: type [NavType.StringType], not nullable, default value "". */
object SetStateKEmptyLambda : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        // Marked non-null with an empty string default, so a value is always present.
        builder.type = NavType.StringType
        builder.nullable = false
        builder.defaultValue = ""
    }
}
