package com.solsanor.iptv.scenes.vod_details

import app.media.model.Category.CategoryType
import app.seasons.VodDetailsArguments
import fr.selleren.domain.utils.idFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.VodWorld
import testing.awaitValue
import testing.syncSeries

/** Series → seasons → episodes (job 30): the series' details fetch its episodes from the panel, listed by season. */
@RunWith(RobolectricTestRunner::class)
class SeriesEpisodesTest {
    private val world = VodWorld().start().syncSeries()

    @After
    fun stop() = world.stop()

    @Test
    fun listsTheSeasonsAndTheirEpisodes() {
        val model = VodDetailsViewModel()
        model.refresh(VodDetailsArguments(idFor(301, world.profile), CategoryType.Series), true)

        val (seasons, episodes) = awaitValue {
            runBlocking { model.seasonsAndEpisodes.first() }.takeIf { it.second.size == 3 }
        }
        assertEquals(listOf(1, 2), seasons.map { it.seasonNumber })
        assertEquals(listOf("Pilot", "The Harbour"), episodes.filter { it.seasonCard.seasonNumber == 1 }.map { it.episode.title })
    }
}
