package com.solsanor.iptv.utils

import app.media.model.Category
import app.media.model.Category.CategoryType
import app.media.model.Series
import app.media.model.SeriesItem
import fr.selleren.domain.entities.Movie

/** The section a film or a series belongs to, as the VOD routes carry it. */
fun SeriesItem.toCategoryType(): CategoryType = when (this) {
    is Movie -> CategoryType.Movies
    is Series -> CategoryType.Series
    else -> error("$this is neither a film nor a series")
}

/** [toCategoryType] under the name the VOD screens read. */
val SeriesItem.categoryType: Category.CategoryType
    get() = toCategoryType()
