/*
 * Fills an outlined-title card from an indexed item: its one-based position as the large title, a
 * cover image, the name as subtitle, and click and long-click handlers bound to the item's
 * content.
 */
package app.cards

import app.databinding.OutlinedTitleCardBaseBinding
import app.ui.rows.RowClickListener
import com.bumptech.glide.Glide
import items.IndexedItem

internal object CardBinder : (OutlinedTitleCardBaseBinding, IndexedItem?) -> Unit {

    override fun invoke(
        binding: OutlinedTitleCardBaseBinding,
        item: IndexedItem?
    ) {
        val device = item?.content

        val index = item?.let { it.index + 1 }.toString()
        // Two-digit numbers are drawn tighter: index 8 shows "9" with no offset, while index 9
        // shows "10" at -0.15.
        val indexOffset = if ((item?.index ?: 0) < 9) 0f else -0.15f

        with(binding.outlineTitle) {
            letterSpacing = indexOffset
            text = index
        }

        with(binding.coverImage) {
            Glide.with(this)
                .load(listOfNotNull(device?.visual?.cover, device?.visual?.backdrop).firstOrNull())
                .into(this)
        }

        binding.subtitle.text = device?.name

        val imageTitleClickListener = RowClickListener(1, device)

        with(binding.cardView) {
            setOnClickListener(imageTitleClickListener)
            setOnLongClickListener(CardLongClickListener(device))
        }
    }
}
