package com.solsanor.iptv.scenes.vod_details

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
import testing.shown
import testing.startLauncher
import testing.syncSeries

/** Series → seasons → episodes (job 30): the series' Episodes button lists its seasons and episodes, fetched from the panel. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SeriesEpisodesTest {
    private val world = VodWorld().start().syncSeries()

    @After
    fun stop() = world.stop()

    @Test
    fun theEpisodesButtonListsTheSeasonsAndTheirEpisodes() {
        appInstance<LoadingStateSource>().loading.value = world.profile
        val host = startLauncher().getNavHost()
        host.openDetails(idFor(301, world.profile), CategoryType.Series, "Every harbour hides")[host.getString(R.string.episodes)]!!.performClick()
        val page = awaitValue { (host.shown as VodDetailsHostFragment).childFragmentManager.findFragmentById(R.id.host) as? EpisodesFragment }
        idleUntil { page.episodeAdapter.size() == 3 }
        assertEquals(listOf(1, 2), page.seasonsAdapter.unmodifiableList<SeasonCard>().map { it.seasonNumber })
        assertEquals(listOf("Pilot", "The Harbour", "Return"), page.episodeAdapter.unmodifiableList<EpisodeHolder>().map { it.episode.title })
    }
}
