/*
 * Presents action buttons for VodDetailsAction values. inflateBinding resolves focus-dependent
 * color lists from the theme and applies them to each new button's background tint, icon tint and
 * text color. createHolder pairs the binding with a lambda that runs on each bind: it picks the
 * icon tint, wires the click to onActionClick, and sets the label and icon for the action. Because
 * holders are reused, that lambda sets the icon tint and the click listener on every bind.
 */
package app.vod.presenters

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.colors.argb
import app.colors.toColor
import app.databinding.ViewholderVodActionBinding
import app.graphics.Color
import app.ui.resolveThemeAttribute
import com.solsanor.iptv.scenes.vod_details.VodDetailsAction
import com.solsanor.iptv.scenes.vod_details.VodDetailsViewModel
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.studio.jplayflix.R

class VodActionAdapter(
    viewModel: VodDetailsViewModel,
    val onActionClick: (VodDetailsAction) -> Unit
) : LifecyclePresenter() {

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: RecyclerView
    ): ViewBinding {
        val themeContext = parent.context
        // Each list matches the focused state first. The negative state_focused entry matches any
        // state without focus, so together the two entries cover every state. Focused icons and
        // text use colorOnSurfaceInverse through darken(0.75f), and unfocused ones use
        // colorSurfaceInverse through darken(0.8f).
        val iconCSL = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_focused)
            ),
            intArrayOf(
                themeContext.resolveThemeAttribute(R.attr.colorOnSurfaceInverse)
                    .toColor()
                    .darken(0.75f).argb,
                themeContext.resolveThemeAttribute(R.attr.colorSurfaceInverse).toColor().darken(0.8f).argb,
            )
        )
        // The button background uses colorSurfaceInverse through darken(0.85f) when focused and
        // darken(0.20f) otherwise.
        val strokeCSL = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_focused)
            ),
            intArrayOf(
                themeContext.resolveThemeAttribute(R.attr.colorSurfaceInverse).toColor().darken(0.85f)
                    .argb,
                themeContext.resolveThemeAttribute(R.attr.colorSurfaceInverse).toColor().darken(0.20f)
                    .argb,
            )
        )

        // The color lists are resolved from parent.context on every inflation rather than cached.
        return ViewholderVodActionBinding.inflate(
            layoutInflater, parent, false
        ).apply {
            button.backgroundTintList = strokeCSL
            button.iconTint = iconCSL
            // The text shares the icon's list, which lets the non-trailer branch below restore the
            // icon tint from button.textColors.
            button.setTextColor(iconCSL)
        }
    }

    /**
     * The cast expects the binding from inflateBinding; any other binding type throws
     * ClassCastException.
     */
    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> =
        LifecycleViewHolder.BindingLifecycleViewHolder(binding as ViewholderVodActionBinding) { vodActions: VodDetailsAction? ->
            // Only the trailer action gets a custom icon tint; every other action restores the default
            if (vodActions is VodDetailsAction.SeeTrailer) {
                // The focused trailer icon turns Color.RED, while the unfocused one keeps the same
                // darkened surface color as other icons.
                val trailerCSL = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf(-android.R.attr.state_focused)
                    ),
                    intArrayOf(
                        Color.RED.argb,
                        root.context.resolveThemeAttribute(R.attr.colorSurfaceInverse).toColor().darken(0.8f).argb,
                    )
                )
                val textBackground = button.icon
                button.iconTint = trailerCSL
                // SRC_ATOP draws the tint only over the icon's existing pixels.
                button.iconTintMode = PorterDuff.Mode.SRC_ATOP
            } else {
                // Clearing the mode and reapplying the text colour list removes any tint left from
                // an earlier bind, so the icon follows focus like the text.
                button.iconTintMode = null
                button.iconTint = button.textColors
            }
            // The listener is reassigned on every bind, so a reused button always fires for its
            // current action. With a null action, a click does nothing.
            button.setOnClickListener { vodActions?.let(onActionClick) }

            // With a null action, the text and icon keep whatever an earlier bind set.
            vodActions?.let {
                val context = binding.root.context
                // The when is used as a value, so it must cover every action. Object cases are
                // matched by equality and data-carrying cases with is; OtherSources puts its count
                // into the label.
                button.text = when (it) {
                    is VodDetailsAction.OpenWithOtherApp -> context.getString(R.string.open_in_other_app)
                    is VodDetailsAction.Episodes -> context.getString(R.string.episodes)
                    VodDetailsAction.Share -> context.getString(R.string.resume_watching)
                    is VodDetailsAction.SeeTrailer -> context.getString(R.string.watch_trailer)
                    is VodDetailsAction.ToggleFavorite -> context.getString(if (it.isFavorite) R.string.remove_from_my_watchlist else R.string.add_to_my_watchlist)
                    VodDetailsAction.Close -> context.getString(R.string.watch)
                    is VodDetailsAction.WatchEpisode -> {
                        val episode = it.episode
                        // Episodes with no playback data get the start label and the rest get the
                        // resume label, both formatted with season and num.
                        if (episode.playback == null) {
                            context.getString(
                                R.string.start_season_episode,
                                episode.season,
                                episode.num
                            )
                        } else {
                            context.getString(
                                R.string.resume_season_episode,
                                episode.season,
                                episode.num
                            )
                        }
                    }
                    VodDetailsAction.Refresh -> context.getString(R.string.restart)
                    VodDetailsAction.Retry -> context.getString(R.string.report_bad_meta_data)

                    is VodDetailsAction.OtherSources -> context.getString(R.string.x_other_sources, it.count)
                }

                // The icons follow the same cases as the labels. ToggleFavorite switches between
                // ic_bookmark_filled and ic_bookmark based on isFavorite.
                button.setIconResource(
                    when (it) {
                        is VodDetailsAction.OpenWithOtherApp -> R.drawable.ic_play
                        is VodDetailsAction.Episodes -> R.drawable.ic_series
                        VodDetailsAction.Share -> R.drawable.ic_series
                        is VodDetailsAction.SeeTrailer -> R.drawable.ic_youtube_small
                        is VodDetailsAction.ToggleFavorite -> if (it.isFavorite) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark
                        VodDetailsAction.Close -> R.drawable.ic_play
                        is VodDetailsAction.WatchEpisode -> R.drawable.ic_play
                        VodDetailsAction.Refresh -> R.drawable.ic_refresh
                        VodDetailsAction.Retry -> R.drawable.ic_info
                        is VodDetailsAction.OtherSources -> R.drawable.ic_add
                    }
                )
            }
        }
}
