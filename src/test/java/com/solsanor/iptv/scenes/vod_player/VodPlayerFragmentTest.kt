package com.solsanor.iptv.scenes.vod_player

import android.os.Looper
import app.di.AppInjection
import app.media.model.Category.CategoryType
import app.nav.NavPath
import app.nav.navigateWithDefaults
import app.realm.RealmDatabase
import fr.selleren.domain.utils.scopedTo
import fr.selleren.domain.resolvers.MovieResolver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.playlistWithFilms
import testing.startLauncher
import testing.startPlayerGraph
import testing.startWorkManager
import java.time.Duration
import kotlin.time.Duration.Companion.minutes

/** The VOD player (job 32): a film from the stub panel plays from its stream URL, and leaving it saves where it was left. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class VodPlayerFragmentTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
    }

    @Test
    fun playsAFilmAndSavesWhereItWasLeft() {
        startPlayerGraph()
        startWorkManager()
        AppInjection.injection.direct.instance<RealmDatabase>().mainDatabase.executeTransaction { it.deleteAll() }
        val port = panel.start(0)
        val profile = playlistWithFilms(port)
        val movies: MovieResolver = AppInjection.injection.direct.instance()
        // Film A, panel id 201, under the playlist's ids
        val film = runBlocking { movies.findById(201L.scopedTo(profile), false) }

        val host = startLauncher().getNavHost()
        host.navController.navigateWithDefaults(NavPath.VodPlayer(CategoryType.Movies, film.id, false))
        idle()
        val player = (host.childFragmentManager.primaryNavigationFragment as VodPlayerFragment).exoPlayerItem!!
        assertEquals("http://127.0.0.1:$port/movie/alice/secret/201.mp4", player.currentMediaItem?.localConfiguration?.uri.toString())
        // Prepared: the player asked the panel for the stream (whose few bytes it can't decode).
        assertTrue(panel.requests.any { it.startsWith("/movie/alice/secret/201.mp4") })

        player.seekTo(30.minutes.inWholeMilliseconds)
        idle()
        host.navController.popBackStack()
        idle()

        val pending = runBlocking { movies.loadPending() }.single()
        assertEquals(film.id, pending.id)
        assertEquals(30.minutes, pending.playback?.position)
    }
}
