/*
 * Sets the type of a navigation argument to an enum type over Category.CategoryType, leaving
 * nullability and the default as the builder has them.
 */
package app.nav

import app.media.model.Category
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Argument setup: type bound to [Category.CategoryType]. */
object BindClassLambdaB : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.EnumType(Category.CategoryType::class.java)
    }
}
