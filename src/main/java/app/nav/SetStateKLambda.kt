package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Argument setup: type [NavType.StringType], nothing else changed. */
object SetStateKLambda : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        // Only the type is set; nullability and default stay as the builder had them.
        builder.type = NavType.StringType
    }
}
