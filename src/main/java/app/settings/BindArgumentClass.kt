/*
 * Configures a navigation argument to carry a Category.CategoryType enum value, applied as a
 * builder lambda.
 */
package app.settings

import app.media.model.Category
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object BindArgumentClass :
    Function1<NavArgumentBuilder, Unit> {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.EnumType(Category.CategoryType::class.java)
    }
}
