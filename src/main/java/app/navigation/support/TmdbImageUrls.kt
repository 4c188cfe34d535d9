package app.navigation.support

import app.realm.queries.TmdbImageSize
import app.realm.queries.buildImageUrl

/** The TMDB image of this path at [size]. */
fun String.toImageUrl(size: TmdbImageSize): String = AppUtils.buildImageUrl(this, size)
