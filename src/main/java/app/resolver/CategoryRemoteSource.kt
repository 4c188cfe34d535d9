package app.resolver

import app.data.RemoteSource
import app.media.model.Category

/**
 * Remote counterpart for categories, adding nothing beyond the generic remote source.
 */
interface CategoryRemoteSource : RemoteSource<Category>
