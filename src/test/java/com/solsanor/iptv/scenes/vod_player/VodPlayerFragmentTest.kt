package com.solsanor.iptv.scenes.vod_player

import android.content.DialogInterface
import android.view.Display
import app.core.AppPreferences
import app.player.DisplayModeHelper
import hh.FrameRate
import org.robolectric.shadows.ShadowDisplayManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.media.model.Category.CategoryType
import app.nav.NavPath
import app.nav.navigateWithDefaults
import app.realm.RealmDatabase
import app.remote.repositories.RemoteRepository
import app.vod.resolvers.ServerRepository
import com.google.android.exoplayer2.Player
import com.studio.jplayflix.R
import fr.selleren.data.realm.entities.RealmPlayback
import fr.selleren.domain.entities.PlayableEpg
import fr.selleren.domain.resolvers.EpgResolver
import fr.selleren.domain.resolvers.MovieResolver
import fr.selleren.domain.utils.scopedTo
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import app.media.model.Language
import app.media.model.Playback
import app.media.model.Profile
import app.vod.resolvers.PlaybackRemoteSource
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgramsProvider
import com.solsanor.iptv.utils.AndroidTvUtils
import fr.selleren.domain.entities.Episode
import fr.selleren.domain.resolvers.SeriesResolver
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import testing.playlistWithSeries
import android.content.Intent
import com.solsanor.iptv.LegacyActivity
import kotlinx.datetime.toJavaInstant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.xtream.XtreamPanelServer
import testing.appInstance
import testing.guidePlaylist
import testing.idleClockUntil
import testing.idleUntil
import testing.VodWorld
import testing.openDetails
import testing.playlistWithFilms
import testing.shown
import testing.startLauncher
import testing.startAppGraph
import testing.startWorkManager
import testing.storedChannel
import java.time.ZoneOffset
import kotlin.time.Duration.Companion.minutes

/**
 * The VOD player: a film from the stub panel plays from its stream URL, restarts, and leaving it saves where
 * it was left; a stream the panel refuses shows the error dialog; a replay plays from the
 * timeshift URL, offers one more hour when it ends, and saves nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class VodPlayerFragmentTest {
    private val panel = XtreamPanelServer()
    private var port = 0

    @After
    fun stop() {
        panel.stop()
        DisplayModeHelper.currentMode.value = null
    }

    /** A playlist with the panel's films; gives Film A's id (panel id 201). */
    private fun filmA(): Long {
        startAppGraph()
        startWorkManager()
        appInstance<RealmDatabase>().mainDatabase.executeTransaction { it.deleteAll() }
        port = panel.start(0)
        return 201L.scopedTo(playlistWithFilms(port))
    }

    /** Opens [path] from the launcher ([before] runs on the nav host first); returns once ExoPlayer holds a stream. */
    private fun play(path: NavPath.VodPlayer, before: (NavHostFragment) -> Unit = {}): NavHostFragment {
        val host = startLauncher().getNavHost()
        before(host)
        host.navController.navigateWithDefaults(path)
        idleClockUntil(30) { host.player?.exoPlayerItem?.currentMediaItem != null }
        return host
    }

    private val NavHostFragment.player get() = shown as? VodPlayerFragment
    private val NavHostFragment.url get() = player?.exoPlayerItem?.currentMediaItem?.localConfiguration?.uri.toString()

    /** Seeks to [minutes] and leaves the player once its state holds that position. */
    private fun leaveAt(host: NavHostFragment, minutes: Int) {
        val player = host.player!!
        player.exoPlayerItem!!.seekTo(minutes.minutes.inWholeMilliseconds)
        idleUntil { player.viewModel.state.position.value == minutes.minutes }
        host.navController.popBackStack()
        idleUntil { host.player == null }
    }

    @Test
    fun playsAFilmRestartsItAndSavesWhereItWasLeft() {
        val id = filmA()
        val host = play(NavPath.VodPlayer(CategoryType.Movies, id, false))
        assertEquals("http://127.0.0.1:$port/movie/alice/secret/201.mp4", host.url)
        // Prepared: the player asked the panel for the stream (whose few bytes it can't decode).
        idleUntil { panel.requests.any { it.startsWith("/movie/alice/secret/201.mp4") } }
        assertTrue(panel.requests.any { it.startsWith("/movie/alice/secret/201.mp4") })

        val player = host.player!!
        player.exoPlayerItem!!.seekTo(10.minutes.inWholeMilliseconds)
        player.binding!!.playPauseAction.performClick() // the restart button
        assertEquals(0L, player.exoPlayerItem!!.currentPosition)

        leaveAt(host, 30)
        val movies: MovieResolver = appInstance()
        idleUntil { runBlocking { movies.loadPending() }.isNotEmpty() }
        val pending = runBlocking { movies.loadPending() }.single()
        assertEquals(id, pending.id)
        assertEquals(30.minutes, pending.playback?.position)
        // The length is unknown here (nothing decodes), so no watched share is saved.
        assertEquals(0.0, pending.playback!!.percent, 0.0)
    }

    /** The watch button of a film's details page plays the film: the panel's movie URL with its extension. */
    @Test
    fun theDetailsWatchButtonPlaysTheFilm() {
        val world = VodWorld().start()
        try {
            startWorkManager()
            val host = startLauncher().getNavHost()
            host.openDetails(201L.scopedTo(world.profile), CategoryType.Movies, "A lighthouse keeper on")[host.getString(R.string.watch)]!!.performClick()
            idleClockUntil(30) { host.player?.exoPlayerItem?.currentMediaItem != null }
            assertEquals("http://127.0.0.1:${world.profile.account.server.port}/movie/alice/secret/201.mp4", host.url)
        } finally {
            world.stop()
        }
    }

    /** A playlist with the panel's series (Series A, 301: episodes 3011 and 3012 in season 1, 3021 in season 2). */
    private fun seriesA(): Profile {
        startAppGraph()
        startWorkManager()
        appInstance<RealmDatabase>().mainDatabase.executeTransaction { it.deleteAll() }
        port = panel.start(0)
        return playlistWithSeries(port)
    }

    @Test
    fun anEpisodeTakesThePreviousOnesLanguagesAndTheNextOneFollowsAtItsEnd() {
        val profile = seriesA()
        // The pilot was watched in French with English subtitles.
        val pilot = runBlocking { appInstance<SeriesResolver>().repository.getEpisode(3011L.scopedTo(profile)) }
        runBlocking { appInstance<PlaybackRemoteSource>().saveProgress(pilot,
            Playback(pilot.id, 0.5, Clock.System.now(), 20.minutes, text = Language("en"), audio = Language("fr"))) }
        val host = play(NavPath.VodPlayer(CategoryType.Series, 3012L.scopedTo(profile), false))
        assertEquals("http://127.0.0.1:$port/series/alice/secret/3012.mkv", host.url)
        val playing = host.player!!.viewModel.playable.value as Episode
        assertEquals(Language("fr"), playing.playback?.audio)
        assertEquals(Language("en"), playing.playback?.text)

        // Auto-play of the next episode is on by default; the end is reported as the player reports it.
        host.player!!.viewModel.state.onPlaybackStateChanged(Player.STATE_ENDED)
        idleClockUntil { host.url.endsWith("/3021.mp4") }
        assertEquals("http://127.0.0.1:$port/series/alice/secret/3021.mp4", host.url)
    }

    @Test
    fun leavingAnEpisodePutsItsSeriesOnWatchNextWithTheEpisodesLink() {
        val profile = seriesA()
        // The TV's own provider of the Watch Next row, on this machine.
        Robolectric.setupContentProvider(WatchNextProgramsProvider::class.java, TvContractCompat.AUTHORITY)
        val episode = 3012L.scopedTo(profile)
        leaveAt(play(NavPath.VodPlayer(CategoryType.Series, episode, false)), 10)
        val program = AndroidTvUtils.getWatchNextPrograms(RuntimeEnvironment.getApplication()).single()
        val series = 301L.scopedTo(profile)
        assertEquals(series, program.id)
        assertEquals(TvContractCompat.WatchNextPrograms.TYPE_TV_EPISODE, program.type)
        val link = program.intentUri!!
        assertEquals(listOf("series", "$series", profile.uuid), listOf("type", "seriesId", "profileUUID").map(link::getQueryParameter))
        // The link opens the series' details page from a fresh activity.
        val fresh = Robolectric.buildActivity(LegacyActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get().getNavHost()
        idleUntil { fresh.navController.currentDestination?.route == "vod/{vodId}?type={type}" }
        assertEquals(series, fresh.navController.currentBackStackEntry!!.arguments!!.getLong("vodId"))
    }

    @Test
    fun aStreamThePanelRefusesShowsTheErrorDialog() {
        val id = filmA()
        // The stored password changes on the app's side only: the panel answers the film's stream 403.
        runBlocking {
            val profile = appInstance<ServerRepository>().fetchServers().single()
            val account = profile.account
            appInstance<RemoteRepository>().refresh(profile.copy(account = account.copy(user = account.user.copy(password = "wrong"))))
        }
        val host = play(NavPath.VodPlayer(CategoryType.Movies, id, false))
        // ExoPlayer retries the refused stream on its clock before it gives up.
        idleClockUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals(host.player!!.getString(R.string.an_error_occured, host.player!!.viewModel.error.value?.message), message)
        assertTrue(panel.requests.any { it.startsWith("/movie/alice/wrong/201.mp4") })
    }

    @Test
    fun aReplayPlaysTheTimeshiftOffersOneMoreHourWhenItEndsAndSavesNothing() {
        port = guidePlaylist(panel).account.server.port
        startWorkManager()
        val channel = storedChannel("News One")
        val early = runBlocking { appInstance<EpgResolver>().localRepository.findByChannelId(channel.id) }.first { it.name == "Early News" }
        // What catch-up's preview leaves for the player (EpgPlayCoroutine, EpgNavigationCoroutine).
        val host = play(NavPath.VodPlayer(CategoryType.Live, channel.id, false)) {
            it.navController.currentBackStackEntry!!.savedStateHandle["playable_epg"] = PlayableEpg(early, channel.id, "News One", null, channel.id, "")
        }
        fun timeshift(from: kotlinx.datetime.Instant) = from.toJavaInstant().atZone(ZoneOffset.UTC).let {
            "http://127.0.0.1:$port/streaming/timeshift.php?username=alice&password=secret&stream=101" +
                "&start=${it.year}-${it.monthValue}-${it.dayOfMonth}%3A${it.hour}-${it.minute}&duration=60"
        }
        assertEquals(timeshift(early.begin), host.url)

        // The panel's timeshift stream lasts ten minutes of the player's clock: the programme's end is reported as the player reports it.
        host.player!!.viewModel.state.onPlaybackStateChanged(Player.STATE_ENDED)
        val addOneHour = host.player!!.getString(R.string.add_one_hour)
        fun ended() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && it.getButton(DialogInterface.BUTTON_NEUTRAL)?.text == addOneHour }
        idleUntil { ended() != null }
        // It offers the programme that follows, or one more hour of this one's channel: the player then plays that hour.
        assertTrue(ended()!!.findViewById<TextView>(android.R.id.message)!!.text.startsWith(host.player!!.getString(R.string.start_next_program, "Weather Hour", "").substringBefore(" (")))
        ended()!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idleClockUntil { host.url == timeshift(early.end) }
        assertEquals(timeshift(early.end), host.url)

        leaveAt(host, 10)
        assertEquals(0L, appInstance<RealmDatabase>().mainDatabase.where(RealmPlayback::class.java).count())
    }

    /**
     * With frame-rate matching on and no display mode saved, an episode switches the display to a mode of its rate (the
     * panel's 25 fps): 25 Hz, which the rate's table puts before 50 Hz.
     */
    @Test
    fun withAutoFrameRateAndNoSavedModeAnEpisodeSwitchesTheDisplayToAModeOfItsRate() {
        val profile = seriesA()
        appInstance<AppPreferences>().vodPlayer.setFrameRate(FrameRate(enabled = true, toastEnabled = false, switchResolution = false, useHighestCompatibleRate = false))
        var exact: Display.Mode? = null
        val host = play(NavPath.VodPlayer(CategoryType.Series, 3012L.scopedTo(profile), false)) {
            // The TV offers 50 Hz and 25 Hz modes beside its current one; none was saved as the display's (app_framerate unset).
            val current = it.requireActivity().windowManager.defaultDisplay.mode
            val fifty = Display.Mode(current.modeId + 1, current.physicalWidth, current.physicalHeight, 50f)
            exact = Display.Mode(current.modeId + 2, current.physicalWidth, current.physicalHeight, 25f)
            ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, current, fifty, exact)
        }
        val window = host.requireActivity().window
        idleClockUntil(30) { window.attributes.preferredDisplayModeId != 0 }
        assertEquals(exact!!.modeId, window.attributes.preferredDisplayModeId)
    }
}
