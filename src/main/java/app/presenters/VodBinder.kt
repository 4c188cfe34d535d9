/*
 * Fills a poster card from a series item: Glide loads the cover or backdrop into the cover view,
 * the cleaned name fills both title and subtitle, and the card gets a click listener.
 */
package app.presenters

import app.databinding.PosterCardBinding
import app.media.model.SeriesItem
import app.tmdb.TmdbTitleCleaner
import com.bumptech.glide.Glide
import com.solsanor.iptv.utils.coalesce

object VodBinder : Function2<PosterCardBinding, SeriesItem?, Unit> {
    override fun invoke(binding: PosterCardBinding, item: SeriesItem?) {
        val imageView = binding.cover

        Glide
            .with(imageView)
            .load(coalesce(item?.visual?.cover, item?.visual?.backdrop))
            .centerCrop()
            .into(imageView)

        binding.title.text = TmdbTitleCleaner.cleanTitle(item?.name, false)

        binding.subtitle.text = TmdbTitleCleaner.cleanTitle(item?.name ?: null, false)

        // Screen 0 makes the listener open the preview route.
        binding.card.setOnClickListener(VodClickListener(0, item))
    }
}
