package app.resolver

import app.data.RemoteSource
import app.media.model.Category

/**
 * Remote counterpart for categories: the generic remote source and a lookup of one category.
 */
interface CategoryRemoteSource : RemoteSource<Category> {
    suspend fun findCategory(id: Long): Category
}
