package com.solsanor.iptv.utils

import app.media.model.Category.CategoryType
import app.media.model.SeriesItem

/** [toCategoryType] under the names the home cards' long-click listeners use. */
val SeriesItem.contentType: CategoryType get() = toCategoryType()

/** [toCategoryType] under the name the home cards' long-click listeners use. */
fun SeriesItem.toVodType(): CategoryType = toCategoryType()
