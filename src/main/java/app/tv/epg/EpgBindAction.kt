/*
 * Fills one EPG card from an entry, which may be null, and wires the card's click and focus
 * listeners back to the owning adapter.
 */
package app.tv.epg

import app.databinding.ProfileBinding
import app.format.TimeFormatting
import app.media.model.Epg
import com.bumptech.glide.Glide

class EpgBindAction(
    private val owner: EpgAdapter,
) : (ProfileBinding, Epg?) -> Unit {
    override fun invoke(binding: ProfileBinding, epg: Epg?) {
        binding.time.text = TimeFormatting.format(epg)
        binding.title.text = epg?.name
        // Title and description both show the entry name.
        binding.description.text = epg?.name
        Glide.with(binding.root).load(epg?.visual).into(binding.image)
        binding.card.setOnClickListener(ClickDispatcher(owner, 0, epg))
        binding.card.setOnFocusChangeListener(FocusStateListener(0, binding))
    }
}
