/*
 * Binds a recommended series to its card: a cleaned title, a click that navigates to the VOD
 * preview for the item's id and category type, and an image loaded with Glide.
 */
package app.vod.presenters

import app.databinding.ViewholderRecommendationBinding
import app.media.model.SeriesItem
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navigate
import androidx.navigation.findNavController
import app.tmdb.TmdbTitleCleaner
import com.bumptech.glide.Glide
import com.solsanor.iptv.utils.categoryType

val RecommendationBinder = object : Function2<ViewholderRecommendationBinding, SeriesItem?, Unit> {
    override fun invoke(binding: ViewholderRecommendationBinding, item: SeriesItem?) {
        // False is passed as cleanTitle's second argument; a null item passes a null name.
        binding.title.text = TmdbTitleCleaner.cleanTitle(item?.name, false)
        // The item is read inside the click, so the listener set on each bind navigates to that
        // bind's item.
        binding.root.setOnClickListener {
            it.findNavController().navigate(
                NavPath.VodPreviewPath(
                    vodId = item!!.id,
                    type = item.categoryType
                ),
                EmptyNavOptionsBlock
            )
        }

        Glide.with(binding.image)
            .load(item?.visual?.backdrop ?: item?.visual?.cover)
            .into(binding.image)
    }
}
