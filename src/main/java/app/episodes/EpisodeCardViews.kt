package app.episodes

import app.databinding.CardInfoBaseBinding
import app.media.model.Category
import app.seasons.SeasonCard
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/** The card's source line (the caption view), which action cards hide. */
internal val CardInfoBaseBinding.source: MaterialTextView get() = caption

/** The card's icon (its image view). */
internal val CardInfoBaseBinding.icon: ShapeableImageView get() = image

/** The name a category shows under another source's title. */
internal val Category.label: String get() = name

/** Seasons are ordered by number, then by part. */
internal operator fun SeasonCard.compareTo(other: SeasonCard): Int =
    compareValuesBy(this, other, { it.seasonNumber }, { it.seasonPart })
