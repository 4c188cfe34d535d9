package com.solsanor.iptv.utils

import app.media.model.Category
import app.media.model.SeriesItem
import fr.selleren.domain.entities.Movie

/** The catalogue the item belongs to: films for a [Movie], series otherwise. */
val SeriesItem.categoryType: Category.CategoryType
    get() = if (this is Movie) Category.CategoryType.Movies else Category.CategoryType.Series
