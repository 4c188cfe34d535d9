package com.solsanor.iptv.scenes.vod_details

import android.view.KeyEvent
import app.episodes.EpisodesFragment
import app.episodes.VodDetailsHostFragment
import app.media.model.Category.CategoryType
import app.seasons.EpisodeHolder
import app.seasons.SeasonCard
import app.ui.LoadingStateSource
import com.studio.jplayflix.R
import fr.selleren.domain.utils.idFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.VodWorld
import testing.appInstance
import testing.awaitValue
import testing.idleUntil
import testing.openDetails
import testing.pressInWindow
import testing.shown
import testing.startLauncher
import testing.syncSeries

/** Series → seasons → episodes: the series' Episodes button lists its seasons and episodes, fetched from the panel; the two columns follow each other. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SeriesEpisodesTest {
    private val world = VodWorld().start().syncSeries()

    @After
    fun stop() = world.stop()

    @Test
    fun theEpisodesButtonListsTheSeasonsAndTheirEpisodes() {
        appInstance<LoadingStateSource>().loading.value = world.profile
        val activity = startLauncher()
        val host = activity.getNavHost()
        host.openDetails(idFor(301, world.profile), CategoryType.Series, "Every harbour hides")[host.getString(R.string.episodes)]!!.performClick()
        val page = awaitValue { (host.shown as VodDetailsHostFragment).childFragmentManager.findFragmentById(R.id.host) as? EpisodesFragment }
        idleUntil { page.episodeAdapter.size() == 3 }
        assertEquals(listOf(1, 2), page.seasonsAdapter.unmodifiableList<SeasonCard>().map { it.seasonNumber })
        assertEquals(listOf("Pilot", "The Harbour", "Return"), page.episodeAdapter.unmodifiableList<EpisodeHolder>().map { it.episode.title })
        // Down to Season 2 (the first Down only leaves Robolectric's touch mode, focusing Season 1) puts the episodes on S2 E1;
        // Right then Up back into season 1's episodes selects Season 1.
        repeat(2) { activity.pressInWindow(KeyEvent.KEYCODE_DPAD_DOWN) }
        idleUntil { page.binding!!.episodesGrid.selectedPosition == 2 }
        assertEquals(2, page.binding!!.episodesGrid.selectedPosition)
        listOf(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP).forEach { activity.pressInWindow(it) }
        idleUntil { page.binding!!.seasonsGrid.selectedPosition == 0 }
        assertEquals(1 to 0, page.binding!!.episodesGrid.selectedPosition to page.binding!!.seasonsGrid.selectedPosition)
    }
}
