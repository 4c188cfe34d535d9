package app.vod.presenters

import app.databinding.DetailsHeaderBinding
import app.databinding.ListCardBinding

/** The header's title, under the name the presenters read. */
val DetailsHeaderBinding.titleView get() = title

/** The header's original name line. */
val DetailsHeaderBinding.originalNameView get() = originalName

/** The header's description text. */
val DetailsHeaderBinding.descriptionView get() = description

/** The header's logo, shown instead of the title once loaded. */
val DetailsHeaderBinding.logoView get() = logo

/** The header's list of information tiles (rating, sources, ...). */
val DetailsHeaderBinding.list get() = fdp

/** The row of an episode card's information chips, cleared before each bind. */
val ListCardBinding.container get() = list
