/*
 * Applies focus styling, chosen by type, to several kinds of item views, with target and extra
 * cast to whatever each branch needs. Feature cards and channel cards get elevation, a title
 * shadow and a runnable posted later on focus gain but at once on loss. Settings rows reschedule a
 * runnable based on the card's focus. Genre items publish their focus to the presenter and raise
 * their view.
 */
package app.tv.epg

import android.view.View

import colorutil.ColorUtil

import app.databinding.ButtonTypeNavBinding as DetailsHeaderBinding
import databinding.FeatureCardBinding
import databinding.GenreItemBinding
import app.databinding.ChannelCardBinding as ThumbnailItemBinding

import genres.GenrePresenter

import theme.Palette

class FocusChangeListener(
    val target: Any,
    val type: Int,
    val extra: Any
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (type) {
            0 -> {
                val binding = target as FeatureCardBinding
                val runnable = extra as Runnable

                // A focused card is raised to 32 and its title shadow removed; an unfocused card
                // is flat, with a shadow of blur radius 16.
                binding.FeatureCard.cardElevation = if (hasFocus) 32f else 0f
                binding.TvTitle.setShadowLayer(
                    if (hasFocus) 0f else 16f, 0f, 0f, ColorUtil.toArgb(Palette.shadow)
                )

                // Each focus change posts one run: after 1000 ms on gain, and at once on loss.
                binding.FeatureCard.postDelayed(runnable, if (hasFocus) 1000L else 0L)
            }
            1 -> {
                val binding = target as ThumbnailItemBinding
                val runnable = extra as Runnable

                binding.Card.cardElevation = if (hasFocus) 32f else 0f
                // Uses the same elevation values and timing as type 0, but shadows both the title
                // and the description.
                binding.Card.postDelayed(runnable, if (hasFocus) 1000L else 0L)

                binding.thumbTitle.setShadowLayer(
                    if (hasFocus) 0f else 16f, 0f, 0f, ColorUtil.toArgb(Palette.shadow)
                )

                binding.TvDesc.setShadowLayer(
                    if (hasFocus) 0f else 16f, 0f, 0f, ColorUtil.toArgb(Palette.shadow)
                )
            }
            2 -> {
                val binding = target as DetailsHeaderBinding
                val runnable = extra as Runnable

                // Uses the card's own focus instead of the hasFocus argument, and removes any
                // pending run first, so only the latest change runs: after 2000 ms while focus is
                // held, at once otherwise.
                val content = binding.content
                val contentHasFocus = content.hasFocus()
                content.removeCallbacks(runnable)
                content.postDelayed(runnable, if (contentHasFocus) 2000L else 0L)
            }
            else -> {
                val presenter = target as GenrePresenter
                val genreBinding = extra as GenreItemBinding

                // Publishes focus to the presenter's focusState for its observers, then raises the
                // genre view to 24 while it is focused.
                presenter.focusState.value = hasFocus

                genreBinding.genre.elevation = if (hasFocus) 24f else 0f
            }
        }
    }
}

// Kind 1 is installed by ChannelDelegate on a channel card and kind 2 by FocusCardPresenter on a
// settings row: these name their views as the listener reads them.
private val ThumbnailItemBinding.Card get() = card
private val ThumbnailItemBinding.thumbTitle get() = title
private val ThumbnailItemBinding.TvDesc get() = subtitle
private val DetailsHeaderBinding.content get() = card
