/*
 * Fills one programme card from an entry that may be null, leaving the title, footer and date
 * empty in that case, and wires the card's click, long-click and focus handling back to the owning
 * EpgAdapter.
 */
package valledor

import app.channels.ActionLongClickListener
import com.bumptech.glide.Glide
import com.solsanor.iptv.utils.localTimeZone
import app.databinding.ProfileBinding
import app.format.TimeFormatting as EpgTimeFormatter
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import app.tv.epg.ClickDispatcher
import app.media.model.IdentifiableEpg

class EpgItemBinder(private val adapter: EpgAdapter) : Function2<ProfileBinding, IdentifiableEpg?, Unit> {

    override fun invoke(binding: ProfileBinding, item: IdentifiableEpg?) {
        val item = item?.value
        binding.subtitle.text = EpgTimeFormatter.format(item)
        binding.footer.text = item?.name
        binding.title.text = item?.name
        // The start instant is first turned into a date-time in localTimeZone, so the day shown is
        // that zone's calendar day; a null start leaves the field empty.
        binding.info.text = item?.begin?.toLocalDateTime(localTimeZone)?.toJavaLocalDateTime()?.format(adapter.timeFormatter)
        Glide.with(binding.root).load(item?.visual).into(binding.image)

        binding.card.apply {
            setOnClickListener(ClickDispatcher(adapter, 4, item))
            setOnLongClickListener(ActionLongClickListener(adapter, 1, item))
            onFocusChangeListener = FocusChangeListener(0, binding)
            // Applies the focus styling at once, since a recycled card may already hold focus and
            // would otherwise keep the previous item's look until focus moves.
            onFocusChangeListener?.onFocusChange(this, hasFocus())
        }
    }
}
