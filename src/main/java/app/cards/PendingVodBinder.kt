/*
 * Binds a pending item's series to a progress card: the cover image, the name in both text lines,
 * a progress bar and text chosen by whether it is a Movie or a Series, and then click and
 * long-click listeners.
 */
package app.cards

import app.databinding.ProgressCardBinding
import app.media.model.Series
import app.presenters.VodClickListener
import app.tabs.PendingItem
import com.bumptech.glide.Glide
import com.studio.jplayflix.R
import fr.selleren.domain.entities.Movie
import app.extensions.totalDuration

object PendingVodBinder : (ProgressCardBinding, PendingItem?) -> Unit {
    override fun invoke(binding: ProgressCardBinding, item: PendingItem?) {
        // From here on, item is the series, which is null when the pending item or its series is
        // null.
        val item = item?.series

        val coverImage = binding.coverImage
        // Backdrop wins over cover, null or blank values are skipped, and Glide gets null when
        // both are skipped.
        Glide.with(coverImage).load(listOf(item?.visual?.backdrop, item?.visual?.cover).firstOrNull { !it.isNullOrBlank() }).into(coverImage)
        binding.titleText.text = item?.name
        binding.subtitle1Text.text = item?.name

        // progress
        val progressText = binding.progressText
        val progressBar = binding.progressBar
        val root = binding.root
        // A Movie with no playback has its bar reset to 0 and its text cleared.
        if (item is Movie) {
            item.playback?.let {
                // The fraction becomes a percent, truncated and clamped, so 0.427 gives 42 and 1.2
                // gives 100.
                progressBar.setProgress((it.percent * 100).toInt().coerceIn(0..100))
            } ?: progressBar.setProgress(0)
            val remaining = item.playback?.let {
                // With no total duration the position is used, giving 0 minutes, while a 90 min
                // total at position 30:40 gives 59.
                root.context.getString(R.string.minutes_remaining, ((it.totalDuration() ?: it.position) - it.position).inWholeMinutes)
            }
            progressText.text = remaining
        } else if (item is Series) {
            val episode = item.episodes.firstOrNull()
            val playback = episode?.playback
            progressBar.setProgress(
                if (playback != null) (playback.percent * 100).toInt().coerceIn(0..100) else 0,
            )
            progressText.text = if (episode != null) {
                root.context.getString(
                    R.string.season_num_and_episode_num,
                    episode.season,
                    episode.num,
                )
            } else {
                null
            }
        }

        // click/long click listeners
        root.apply {
            setOnClickListener(VodClickListener(1, item))
            setOnLongClickListener(ItemLongClickListener(0, item))
        }
    }
}
