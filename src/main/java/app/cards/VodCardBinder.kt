/*
 * Fills a poster card for a series item with an image and its name, and attaches click and
 * long-click listeners.
 */
package app.cards

import app.databinding.PosterCardBinding
import app.media.model.SeriesItem
import app.tv.epg.ClickHandler
import com.bumptech.glide.Glide

object VodCardBinder : Function2<PosterCardBinding, SeriesItem?, Unit> {
    override fun invoke(binding: PosterCardBinding, item: SeriesItem?) {
        // The cover is used when it is not blank, else the backdrop. If both are null or blank,
        // Glide is given null.
        binding.cover.let { view ->
            Glide.with(view).load(listOf(item?.visual?.cover, item?.visual?.backdrop).firstOrNull { !it.isNullOrBlank() }).into(view)
        }
        binding.title.text = item?.name

        val clickHandler = ClickHandler(9, item)
        binding.card.setOnClickListener(clickHandler)
        binding.card.setOnLongClickListener(ItemLongClickListener(1, item))
    }
}
