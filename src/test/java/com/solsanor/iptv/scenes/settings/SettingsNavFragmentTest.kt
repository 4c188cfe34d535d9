/*
 * Robolectric tests check that choices made on settings pages reach the code that reads them:
 * player tunneling, hiding channel prefixes in the live interface, and film history. Each test
 * changes a setting through the settings UI. It then builds or opens the code that uses the
 * setting: a new ExoPlayerController, the launcher's live TV screen, or MovieResolver's pending
 * list. The assertion is on that code's behaviour rather than on the stored value alone, except
 * for the prefix test, which checks both.
 */
package com.solsanor.iptv.scenes.settings

import app.di.AppInjection
import app.media.model.Playback
import app.player.ExoPlayerController
import app.player.PlayerUiState
import app.vod.resolvers.PlaybackRemoteSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.resolvers.MovieResolver
import fr.selleren.domain.utils.scopedTo
import hh.LiveTvPreferences
import app.core.AppPreferences
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.junit.Rule
import android.view.KeyEvent
import android.widget.TextView
import app.livetv.topframe.LiveTvTopFrameFragment
import app.media.model.XtreamCodesAccount
import com.solsanor.iptv.scenes.live_tv.fragments.LiveTvFragment
import com.solsanor.iptv.scenes.live_tv.top_frame.info.CurrentPlayingChannelInfoFragment
import com.studio.jplayflix.R
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.ChannelResolver
import testing.idleMain
import testing.pressInWindow
import testing.downToCategory
import com.solsanor.iptv.scenes.live_tv.navigation.vertical.VerticalNavFragment
import testing.openLiveTv
import testing.startLauncher
import testing.PanelPlaylistRule
import testing.clickRow
import testing.idleUntil
import testing.openSettings
import testing.route
import kotlin.time.Duration.Companion.minutes

/** The settings pages change what their screens do: player, live interface, history. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SettingsNavFragmentTest {
    @get:Rule val panel = PanelPlaylistRule()
    /**
     * Resolved on each access from the graph the rule set up.
     */
    private val preferences: AppPreferences get() = AppInjection.injection.direct.instance()

    @Test
    fun liveTunnelingReachesTheLivePlayer() {
        val settings = openSettings()
        settings.clickRow("Live TV")
        // Under settings, the "Live TV" row leads to the live player's options.
        assertEquals("/live_player_settings", settings.route)
        settings.clickRow("Tunneling")

        // Built after the toggle, so the track selector's parameters show what the controller read
        // from the saved setting.
        val player = ExoPlayerController(RuntimeEnvironment.getApplication(), MainScope(), PlayerUiState()).player
        assertTrue((player.trackSelector as DefaultTrackSelector).parameters.tunnelingEnabled)
        // Frees the player built only for this check.
        player.release()
    }

    @Test
    fun hidingChannelPrefixesIsReadByTheLiveScreens() {
        // The panel's first channel gets a prefixed name before import, so there is a prefix to
        // hide.
        panel.server.edit { it.getAsJsonArray("channels")[0].asJsonObject.addProperty("name", "UK - News One") }
        runBlocking {
            val categories: CategoriesResolver = AppInjection.injection.direct.instance()
            // Categories are stored before channels are imported, so the channel lands in the
            // "News" category used further down.
            categories.source.store(panel.playlist, categories.source.fetch(true, panel.playlist.account as XtreamCodesAccount))
            val channels: ChannelResolver = AppInjection.injection.direct.instance()
            channels.source.importFile(channels.source.download(panel.playlist, panel.playlist.account), panel.playlist)
        }
        val settings = openSettings()
        settings.clickRow("Live tv interface")
        assertEquals("/live_interface", settings.route)
        settings.clickRow("Hide channel prefixes")
        // The toggle is saved in the app preferences that LiveTvPreferences reads.
        assertTrue(LiveTvPreferences(preferences.preferences).hideChannelPrefixes)

        // The banner of the live TV screen shows the channel's name without its prefix.
        val activity = startLauncher()
        // Opens live TV on the renamed channel and takes the LiveTvFragment that is the primary
        // navigation fragment.
        val live = activity.openLiveTv("UK - News One").also { idleMain() }.childFragmentManager.primaryNavigationFragment as LiveTvFragment
        for (key in listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_UP)) {
            // Each key is sent as a down and then an up event, with idling after the pair, so the
            // screen reacts before the next key.
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
            idleMain(10)
        }
        val banner = live.childFragmentManager.findFragmentById(R.id.topFrameContainer) as LiveTvTopFrameFragment
        // The banner's title is inside its content fragment, two fragment managers down.
        val info = banner.childFragmentManager.findFragmentById(R.id.topFrameContent) as CurrentPlayingChannelInfoFragment
        // The stored name keeps its prefix; only the displayed title drops "UK - ".
        assertEquals("News One", info.requireView().findViewById<TextView>(R.id.title)!!.text.toString())

        // So does the channels column of the vertical navigation (Left once the banner is closed), on the News category.
        activity.pressInWindow(KeyEvent.KEYCODE_BACK)
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_LEFT)
        // The channels column is read from the vertical navigation fragment in the live screen's
        // navigation container.
        val nav = live.childFragmentManager.findFragmentById(R.id.navigationContainer) as VerticalNavFragment
        activity.downToCategory(nav, "News")
        // Waits until both channels of the "News" category are loaded.
        idleUntil { nav.channelsAdapter.size() == 2 }
        val names = (0 until nav.channelsAdapter.size()).map { (nav.channelsAdapter.get(it) as app.livetv.header.ChannelItem).channel.name }
        // The stripped name shows in the list; membership is checked, not position.
        assertTrue(names.toString(), "News One" in names)
    }

    @Test
    fun clearedAndSwitchedOffFilmHistoryRecordsNoFilm() = runBlocking {
        val movies: MovieResolver = AppInjection.injection.direct.instance()
        val profile = panel.playlist
        movies.source.importFile(movies.source.download(profile, profile.account), profile)
        // Two films are looked up by their panel ids, scoped to the profile.
        val (first, second) = listOf(201L, 202L).map { movies.findById(it.scopedTo(profile), false) }
        // Saves halfway progress (0.5) at the current time with a five-minute value; a film with
        // saved progress counts as pending.
        val watch = { film: Movie -> runBlocking { AppInjection.injection.direct.instance<PlaybackRemoteSource>()
            .saveProgress(film, Playback(film.id, 0.5, Clock.System.now(), 5.minutes, null, null)) } }
        watch(first)
        // After one watch, only the first film is pending.
        assertEquals(listOf(first.id), movies.loadPending().map { it.id })

        val settings = openSettings()
        settings.clickRow("History")
        assertEquals("/history", settings.route)
        // nth = 1 picks the second row with this text, the one for films.
        settings.clickRow("Clear history", nth = 1)
        // Clearing runs in the background, so the test waits until the pending list is empty.
        idleUntil { runBlocking { movies.loadPending() }.isEmpty() }
        assertEquals(emptyList<Movie>(), movies.loadPending())

        // The second "History" row is the film-history switch, turned off here.
        settings.clickRow("History", nth = 1)
        watch(second)
        // With film history off, watching the second film records nothing.
        assertEquals(emptyList<Movie>(), movies.loadPending())
    }
}
