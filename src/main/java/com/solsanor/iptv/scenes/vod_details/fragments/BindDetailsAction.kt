/*
 * Fills the fragment's detail views for one episode: the text views first, then, after
 * awaitNextFrame, the cover image through Glide.
 */
package com.solsanor.iptv.scenes.vod_details.fragments

import com.bumptech.glide.Glide
import com.solsanor.iptv.databinding.*
import com.solsanor.iptv.utils.awaitNextFrame
import com.solsanor.iptv.utils.firstNonEmpty
import com.studio.jplayflix.R
import fr.selleren.domain.entities.Episode
import app.media.model.Series

internal class BindDetailsAction(
    private val fragment: EpisodeQuickActionsFragment,
    private val episode: Episode,
    private val series: Series
) : suspend () -> Unit {

    override suspend fun invoke() {
        // A null binding means the view is not available, so nothing is bound.
        val binding = fragment.binding ?: return
        val imageView = binding.img

        with(binding) {
            // Uses the episode title, or else a formatted season and episode number string.
            durationView.text = firstNonEmpty(
                episode.title,
                fragment.getString(R.string.season_num_and_episode_num, episode.season, episode.num)
            )
            titleView.text = firstNonEmpty(
                episode.plot,
                fragment.getString(R.string.no_plot_available)
            )
        }

        awaitNextFrame()
        // The image source falls back from the episode cover to the series backdrop, then to the
        // series cover.
        Glide.with(fragment).load(
            firstNonEmpty(episode.cover, series.visual?.backdrop, series.visual?.cover)
        ).into(imageView)
    }
}
