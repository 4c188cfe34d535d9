package com.solsanor.iptv.utils

import app.media.model.Category.CategoryType
import app.media.model.SeriesItem
import fr.selleren.domain.entities.Movie

/** The kind of a VOD item as the VOD routes take it: a [Movie] is a film, any other item a series. */
fun SeriesItem.toStreamVOD(): CategoryType = if (this is Movie) CategoryType.Movies else CategoryType.Series
