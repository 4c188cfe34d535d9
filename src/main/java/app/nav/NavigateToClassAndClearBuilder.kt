/*
 * Declares a required, non-null navigation argument whose value is a Category.CategoryType enum.
 */
package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.media.model.Category

private val NavigateToClassAndClearBuilder: NavArgumentBuilder.() -> Unit = {
    type = NavType.EnumType(Category.CategoryType::class.java)
    nullable = false
}
