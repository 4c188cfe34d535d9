package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Argument setup: type [NavType.BoolType], not nullable, default value false. */
object SetStateIFalseLambda : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        // The false default comes after marking the argument non-null, so it is always present.
        builder.type = NavType.BoolType
        builder.nullable = false
        builder.defaultValue = false
    }
}
