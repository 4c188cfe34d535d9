package com.solsanor.iptv.scenes.settings

import app.di.AppInjection
import app.media.model.Profile
import app.media.model.XtreamCodesAccount
import app.vod.resolvers.ServerRepository
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.ChannelResolver
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.xtream.XtreamPanelServer
import testing.clickCompose
import testing.clickRow
import testing.composeNodes
import testing.confirmInput
import testing.idleMain
import testing.openSettings
import testing.pageDialogs
import testing.pressBack
import testing.route
import testing.startCleanGraph
import testing.storePlaylist
import testing.texts

/** A playlist's settings: its page (job 36), connection (job 37), delete (job 38), sync now (job 39), hidden categories (job 40). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class PlaylistSettingsFragmentTest {
    private val panel = XtreamPanelServer()
    private lateinit var playlist: Profile
    private val servers: ServerRepository get() = AppInjection.injection.direct.instance()

    @Before
    fun start() {
        startCleanGraph()
        playlist = storePlaylist(panel.start(0))
    }

    @After
    fun stop() = panel.stop()

    private fun stored() = runBlocking { servers.fetchServers().single() }

    private fun openPlaylist() = openSettings().also { it.clickRow("Home") }

    @Test
    fun aSyncToggleIsSavedOnThePlaylist() {
        assertFalse(playlist.isEpgSyncEnabled)
        val settings = openPlaylist()
        settings.clickRow("EPG")
        idleMain()
        assertTrue(stored().isEpgSyncEnabled)
    }

    @Test
    fun editingTheHostStoresIt() {
        val settings = openPlaylist()
        settings.clickRow("Information")
        assertEquals("/playlist/{uuid}/info", settings.route)

        settings.clickRow("**********")
        settings.confirmInput("localhost")
        assertEquals("localhost", (stored().account as XtreamCodesAccount).server.host)
    }

}
