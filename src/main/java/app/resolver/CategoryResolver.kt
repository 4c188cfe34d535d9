package app.resolver

import app.data.LocalSource
import app.media.model.Category
import app.media.model.Profile

/**
 * Looks up the category of the given type for a profile; the result type is left untyped.
 */
interface CategoryResolver : LocalSource<Category> {
    suspend fun findCategory(type: Category.CategoryType, profile: Profile): Any?
}
