package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Argument setup: type [NavType.BoolType], default value false. */
object SetStateIFalseLambdaB : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        // A false default is given, but nullability is left as the builder had it.
        builder.type = NavType.BoolType
        builder.defaultValue = false
    }
}
