/*
 * Stateless singleton that fills one recommendation card with a cleaned title, a click listener of
 * type 0 that opens the preview page, and an image loaded by Glide.
 */
package app.ui.rows

import app.databinding.CardImageTitleBinding
import app.media.model.SeriesItem
import app.tmdb.TmdbTitleCleaner
import com.bumptech.glide.Glide
import com.solsanor.iptv.utils.coalesce

object RecommendationBinder : Function2<CardImageTitleBinding, SeriesItem?, Unit> {
    override fun invoke(cardImageTitleBinding: CardImageTitleBinding, seriesItem: SeriesItem?) {
        cardImageTitleBinding.title.text = TmdbTitleCleaner.cleanTitle(seriesItem?.name, false)
        // A new listener captures this item on each bind, so a recycled card opens the item it
        // last showed.
        cardImageTitleBinding.root.setOnClickListener(RowClickListener(0, seriesItem))
        val createGlideRequest = Glide.with(cardImageTitleBinding.image)
        val visual = seriesItem?.visual
        // The backdrop is passed to coalesce ahead of the cover, and both are null when visual is
        // null.
        createGlideRequest.load(coalesce(arrayOf(visual?.backdrop, visual?.cover)))
            .into(cardImageTitleBinding.image)
    }


}
