package com.solsanor.iptv.scenes.settings

import app.di.AppInjection
import java.net.Inet4Address
import okhttp3.OkHttpClient
import org.kodein.di.direct
import org.kodein.di.instance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.clickRow
import testing.openSettings
import testing.route
import testing.rowTexts
import testing.startCleanGraph
import testing.storePlaylist

/** The settings root page (job 35) and its network options (job 46). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class RootSettingsFragmentTest {
    private val panel = XtreamPanelServer()

    @Before
    fun start() {
        startCleanGraph()
        storePlaylist(panel.start(0))
    }

    @After
    fun stop() = panel.stop()

    @Test
    fun listsThePlaylistAndOpensItsPage() {
        val settings = openSettings()
        assertEquals("/", settings.route)
        assertTrue(settings.rowTexts().containsAll(listOf("Home", "NexTV+", "Cloud sync", "Live tv interface", "History")))

        settings.clickRow("Home")
        assertEquals("/playlist?uuid={uuid}", settings.route)
    }

}
