/*
 * Tests the episode quick actions page. The test stores a half-watched playback for the Pilot
 * episode of series 301 and opens that episode's preview route. It then waits for the fragment and
 * for its action with id "clear", clicks it, and reads the episode again to check that its
 * playback is gone.
 */
package com.solsanor.iptv.scenes.vod_details.fragments

import app.episodes.Action
import app.media.model.Playback
import app.nav.NavPath
import app.vod.resolvers.PlaybackRemoteSource
import fr.selleren.domain.resolvers.SeriesResolver
import fr.selleren.domain.utils.idFor
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.VodWorld
import testing.awaitValue
import testing.startLauncher
import testing.syncSeries
import kotlin.time.Duration.Companion.seconds

/** Episode quick actions: on a played episode, "Remove from history" clears its saved playback. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class EpisodeQuickActionsFragmentTest {
    /**
     * The series are synced as each instance is created, so getSeries can find series 301 in the
     * test.
     */
    private val world = VodWorld().start().syncSeries()

    @After
    fun stop() = world.stop()

    @Test
    fun removeFromHistoryClearsThePlayback() {
        val series: SeriesResolver = world.get()
        // first throws NoSuchElementException if no episode is titled "Pilot".
        val episode = runBlocking { series.getSeries(idFor(301, world.profile), true).episodes.first { it.title == "Pilot" } }
        runBlocking {
            // The saved progress is half the episode, 60 seconds in, with no text or audio
            // language.
            world.get<PlaybackRemoteSource>().saveProgress(episode, Playback(episode.id, 0.5, Clock.System.now(), 60.seconds, null, null))
        }

        val host = startLauncher().getNavHost()
        host.navController.navigate(NavPath.EpisodePreviewPath(episode.id).pathText)
        // The block yields null until the fragment is attached, so awaitValue keeps trying until
        // it appears.
        val fragment = awaitValue { host.childFragmentManager.fragments.filterIsInstance<EpisodeQuickActionsFragment>().firstOrNull() }
        // The adapter is read index by index from 0 to size-1. This second wait covers the case
        // where the clear action is added after the fragment appears.
        val clear = awaitValue {
            (0 until fragment.adapter.size()).map { fragment.adapter.get(it) }.filterIsInstance<Action>().firstOrNull { it.id == "clear" }
        }
        // onClick is awaited in runBlocking, so the removal has finished before the repository is
        // read.
        runBlocking { clear.onClick() }

        // The episode is read from the repository again, because the local episode value still
        // carries the playback saved above.
        assertNull(runBlocking { series.repository.getEpisode(episode.id) }.playback)
    }
}
