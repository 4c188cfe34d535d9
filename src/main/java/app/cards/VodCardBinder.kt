package app.cards

import app.databinding.PosterCardBinding
import app.media.model.SeriesItem
import app.tv.epg.ClickHandler
import app.ui.channel.ContentLongClickListener
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.i2_2

object VodCardBinder : Function2<PosterCardBinding, SeriesItem?, Unit> {
    override fun invoke(binding: PosterCardBinding, item: SeriesItem?) {
        binding.cover.let { view ->
            Glide.with(view).load(i2_2.v(item?.visual?.cover, item?.visual?.backdrop)).into(view)
        }
        binding.title.text = item?.name

        // The 9 and 1 are mode codes passed to the listeners and must match what they expect.
        val clickHandler = ClickHandler(9, item)
        binding.card.setOnClickListener(clickHandler)
        binding.card.setOnLongClickListener(ContentLongClickListener(item, 1))
    }
}
