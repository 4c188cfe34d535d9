/*
 * Fills a channel card. Glide loads the current programme visual and the channel logo, and a
 * replay badge shows only when hasCatchup is true. A bar shows programme progress, and the click,
 * long-click and focus listeners are attached last.
 */
package app.cards

import android.view.View
import app.databinding.ChannelCardBinding
import app.epg.EpgTime
import app.profile.download.ClickListener as SelectedChannel
import com.bumptech.glide.Glide
import fr.selleren.domain.entities.Channel
import valledor.FocusChangeListener

object ChannelCardBinder : Function2<ChannelCardBinding, Channel?, Unit> {
    override fun invoke(binding: ChannelCardBinding, channel: Channel?) {
        Glide.with(binding.root).load(channel?.epg?.visual).into(binding.image)
        Glide.with(binding.root).load(channel?.logo).into(binding.logo)

        binding.replayLogo.setVisibility(
            if (channel?.hasCatchup == true) View.VISIBLE else View.GONE
        )

        binding.profileName.setVisibility(View.GONE)
        var name = channel?.name
        binding.title.text = name

        val current = EpgTime.progress(channel?.epg)
        // The progress value is scaled by 100 and then truncated, so 0.456 becomes 45.6 and then
        // 45.
        val programmeProgress = (current * 100)
        val progress = programmeProgress.toInt()

        // Clamping keeps the bar in range: 1.2 would give 120 and show as 100, and a negative
        // value shows as 0.
        binding.progress.progress = progress.coerceIn(0..100)

        val onClickL = SelectedChannel(10, channel)
        binding.card.setOnClickListener(onClickL)
        binding.card.setOnLongClickListener(ItemLongClickListener(2, channel))
        binding.card.onFocusChangeListener = FocusChangeListener(1, binding)
        // Apply the focus state the card already has.
        binding.card.onFocusChangeListener?.onFocusChange(binding.card, binding.card.hasFocus())
    }
}
