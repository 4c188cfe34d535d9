package app.resolver

import app.data.LocalSource
import app.media.model.Category
import app.media.model.Profile

/**
 * Looks up the categories of the given type for a profile.
 */
interface CategoryResolver : LocalSource<Category> {
    suspend fun findCategory(type: Category.CategoryType, profile: Profile): List<Category>

    /** [findCategory] under the name the categories resolver uses. */
    suspend fun findCategories(type: Category.CategoryType, profile: Profile): List<Category> = findCategory(type, profile)
}
