package app.cards

import app.databinding.OutlinedTitleCardBaseBinding
import app.items.RankedVodItem
import app.presenters.VodClickListener
import com.bumptech.glide.Glide

/**
 * Binds a trending card: the cover, the title, and the rank (1 for the first) drawn outlined beside
 * it. A null item clears the views.
 */
object RankedVodCardBinder : (OutlinedTitleCardBaseBinding, RankedVodItem?) -> Unit {
    override fun invoke(binding: OutlinedTitleCardBaseBinding, ranked: RankedVodItem?) {
        val item = ranked?.item
        Glide.with(binding.coverImage)
            .load(listOf(item?.visual?.cover, item?.visual?.backdrop).firstOrNull { !it.isNullOrBlank() })
            .into(binding.coverImage)
        binding.title.text = item?.name
        binding.outlineTitle.text = ranked?.let { (it.rank + 1).toString() }
        binding.cardView.setOnClickListener(VodClickListener(1, item))
        binding.cardView.setOnLongClickListener(ItemLongClickListener(0, item))
    }
}
