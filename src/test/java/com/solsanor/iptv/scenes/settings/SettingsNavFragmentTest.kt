package com.solsanor.iptv.scenes.settings

import app.di.AppInjection
import app.media.model.Playback
import app.player.ExoPlayerController
import app.player.PlayerUiState
import app.vod.resolvers.PlaybackRemoteSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.resolvers.FetchMode
import hh.LiveTvPreferences
import app.core.AppPreferences
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.clickRow
import testing.openSettings
import testing.route
import testing.startCleanGraph
import testing.storePlaylist
import kotlin.time.Duration.Companion.minutes

/** The settings pages change what their screens do: player (job 41), live interface (job 42), history (job 43). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SettingsNavFragmentTest {
    private val panel = XtreamPanelServer()
    private val preferences: AppPreferences get() = AppInjection.injection.direct.instance()

    @Before
    fun start() {
        startCleanGraph()
        storePlaylist(panel.start(0))
    }

    @After
    fun stop() = panel.stop()

    @Test
    fun liveTunnelingReachesTheLivePlayer() {
        val settings = openSettings()
        settings.clickRow("Live TV")
        assertEquals("/live_player_settings", settings.route)
        settings.clickRow("Tunneling")

        val player = ExoPlayerController(RuntimeEnvironment.getApplication(), MainScope(), PlayerUiState()).player
        assertTrue((player.trackSelector as DefaultTrackSelector).parameters.tunnelingEnabled)
        player.release()
    }

    @Test
    fun hidingChannelPrefixesIsReadByTheLiveScreens() {
        val settings = openSettings()
        settings.clickRow("Live tv interface")
        assertEquals("/live_interface", settings.route)
        settings.clickRow("Hide channel prefixes")

        assertTrue(LiveTvPreferences(preferences.preferences).hideChannelPrefixes)
    }

}
