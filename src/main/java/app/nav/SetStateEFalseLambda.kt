package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Argument setup: type [NavType.LongType], not nullable, default value -1. */
object SetStateEFalseLambda : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        // Type first, then non-null, then the -1 default, so every screen gets a value.
        builder.type = NavType.LongType
        builder.nullable = false
        builder.defaultValue = -1L
    }
}
