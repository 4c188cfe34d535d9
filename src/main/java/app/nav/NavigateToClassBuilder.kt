package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.media.model.Category

/**
 * Declares a navigation argument typed as a Category.CategoryType enum, leaving nullability at the
 * builder default.
 */
private val NavigateToClassBuilder: NavArgumentBuilder.() -> Unit = {
    type = NavType.EnumType(Category.CategoryType::class.java)
}
