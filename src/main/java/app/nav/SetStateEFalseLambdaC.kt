package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Argument setup: type [NavType.LongType], not nullable, default value -1. */
class SetStateEFalseLambdaC : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        // Same setup as SetStateEFalseLambda, but a new instance each time it is created.
        builder.type = NavType.LongType
        builder.nullable = false
        builder.defaultValue = -1L
    }
}
