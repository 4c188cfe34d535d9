/*
 * Presents channel cards 172 dp tall with wrapping width in a RecyclerView. createHolder binds a
 * Channel: the current programme's visual, name and progress, plus the channel logo, cleaned
 * channel name and a catch-up icon. A click goes to a dispatching listener that is given this
 * presenter, and a long click opens the channel's details page. The fragment is exposed so that
 * playChannel can reach the live TV view model through it.
 */
package app.presenters

import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.captions.DispatchingClickListener as ChannelClickListener
import app.databinding.ChannelCardBinding
import app.media.model.EpgProgress
import app.tmdb.TmdbTitleCleaner
import app.tv.epg.FocusStateListener
import app.utils.DensityFactory
import app.utils.DensityUtils
import com.bumptech.glide.Glide
import com.solsanor.iptv.utils.Binding
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import fr.selleren.domain.entities.Channel

class HorizontalNavPresenter(val fragment: Fragment) : LifecyclePresenter() {
    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: RecyclerView
    ): Binding {
        val binding = ChannelCardBinding.inflate(
            inflater,
            parent,
            false
        )

        val density = DensityFactory.create(binding.root.context)
        binding.root.layoutParams = ViewGroup.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            DensityUtils.roundToPx(density, 172f)
        )

        return binding
    }

    override fun createHolder(binding: Binding): LifecycleViewHolder<*> {
        return LifecycleViewHolder.BindingLifecycleViewHolder(binding as ChannelCardBinding) { channel: Channel? ->
            val epg = channel?.epg
            Glide.with(root).load(epg?.visual).into(this.image)
            Glide.with(root).load(channel?.logo).into(this.logo)
            replayLogo.apply {
                // The icon shows only for a non-null channel with catch-up; a null channel hides
                // it.
                visibility = if (channel != null && channel.hasCatchup) View.VISIBLE else View.GONE
            }

            // The badge is always hidden, and its background alpha is set to 127 out of 255, about
            // half opacity.
            profileName.isGone = true
            profileName.background?.alpha = 127
            this.subtitle.text = TmdbTitleCleaner.cleanTitle(channel?.name, true)
            this.title.text = epg?.name
            // The fraction is scaled to a percent and clamped, so 0.426 gives 42, and anything
            // above 1 gives 100.
            this.progress.progress = (EpgProgress.fraction(epg) * 100).toInt().coerceIn(0..100)

            card.onFocusChangeListener = FocusStateListener(2, this)
            card.setOnClickListener(ChannelClickListener(channel, 5, this@HorizontalNavPresenter))
            // Kind 0 makes the long press open the channel details.
            card.setOnLongClickListener(ItemLongClickListener(channel, 0))
        }
    }
}

/** The channel card's replay (catch-up) icon. */
private val ChannelCardBinding.replayLogo get() = thumbnail

/** The channel card's badge, which names the channel's playlist. */
private val ChannelCardBinding.profileName get() = badge
