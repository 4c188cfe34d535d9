/*
 * Fills an episode list card from an EpisodeHolder that may be null: cover image, technical
 * badges, click handlers, season and episode labels, plot text and a watch-progress bar. The
 * container view is emptied first, and then the info adapter that the owning EpisodePresenter
 * returns for this binding receives the new badge list. With null data, the badges are empty, the
 * trailing label is cleared and the progress bar is hidden at 0.
 */
package app.vod.presenters

import android.view.View
import kotlin.math.roundToInt
import app.databinding.ListCardBinding
import app.extensions.densityOf
import app.extensions.toPixel
import app.extensions.totalDuration
import app.core.Logger2 as Logger
import app.media.model.XCVideoData.Quality as VideoData
import app.presenters.ItemLongClickListener
import app.progress.fromProgressToWatched
import app.seasons.EpisodeHolder
import app.ui.ClickListener
import com.bumptech.glide.Glide
import com.solsanor.iptv.utils.coalesce
import com.studio.jplayflix.R

class EpisodeCardBinder(val presenter: EpisodePresenter) : (ListCardBinding, EpisodeHolder?) -> Unit {
    override fun invoke(binding: ListCardBinding, data: EpisodeHolder?) {
        val context = binding.root.context
        val displayMetrics = densityOf(context)
        // The cover is center-cropped and resized to 180 by 120, both converted through toPixel.
        Glide.with(binding.root)
            .load(data?.episode?.cover)
            .centerCrop()
            .override(
                displayMetrics.toPixel(180),
                displayMetrics.toPixel(120),
            ).into(binding.icon)

        binding.container.removeAllViews()

        presenter.getInfoAdapter(binding).run {
            // Up to four badges, in order: resolution label, frame rate rounded to whole fps,
            // aspect ratio and codec. Any that resolve to null, which is all of them when data or
            // xcVideoData is null, are dropped by filterNotNull. Example: a frame rate of 23.976
            // becomes "24fps".
            val info = arrayOf(
                data?.episode?.xcVideoData?.let { VideoData.resolutionLabel(it) }?.uppercase(),
                data?.episode?.xcVideoData?.frameRate?.toFloat()?.let { it.roundToInt().toString() + "fps" },
                data?.episode?.xcVideoData?.aspectRatio?.uppercase(),
                data?.episode?.xcVideoData?.codec?.uppercase(),
            ).filterNotNull()
            setItems(info, null)
        }

        binding.root.setOnClickListener(ClickListener(9, data))
        binding.root.setOnLongClickListener(ItemLongClickListener(data, 1))
        // Season and episode numbers go through toInt before formatting, so they print as whole
        // numbers.
        binding.trailing.text =
            if (data != null) binding.root.context.getString(R.string.season_episode, data.episode.season.toInt(), data.episode.num.toInt()) else null
        // Candidates are passed to coalesce in order: the episode title, then the formatted season
        // and episode string.
        binding.subtitle.text = coalesce(
            arrayOf(
                data?.episode?.title,
                if (data != null) binding.root.context.getString(R.string.season_num_and_episode_num, data.episode.season.toInt(), data.episode.num.toInt()) else null
            )
        )
        // The plot comes first and the no-plot string last, so the last candidate is never null.
        binding.title.text = coalesce(
            arrayOf(
                data?.episode?.plot,
                binding.root.context.getString(R.string.no_plot_available)
            )
        )

        binding.progress.run {
            // The bar is visible only when the episode has playback data.
            visibility = if (data?.episode?.playback != null) View.VISIBLE else View.GONE

            // Percent is fromProgressToWatched of the position against totalDuration, times 100,
            // truncated by toInt and clamped to 0..100. Example: a result of 0.456 gives 45.6,
            // then 45. Any exception is logged and gives null, and the elvis then sets 0.
            progress = data?.episode?.playback?.let { playback ->
                runCatching {
                    (playback.position.fromProgressToWatched(playback.totalDuration()) * 100).toInt()
                        .coerceIn(0..100)
                }.onFailure { throwable ->
                    Logger.log(message = "A try catch failed ", throwable = throwable)
                }.getOrNull()
            } ?: 0
        }
    }
}
