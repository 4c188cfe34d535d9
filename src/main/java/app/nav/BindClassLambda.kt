package app.nav

import app.media.model.Category
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Argument setup: type bound to [Category.CategoryType]. */
object BindClassLambda : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        // The argument type is built from the Category.CategoryType class rather than a preset
        // NavType.
        builder.type = NavType.EnumType(Category.CategoryType::class.java)
    }
}
