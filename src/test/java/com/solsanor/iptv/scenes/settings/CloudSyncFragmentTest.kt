package com.solsanor.iptv.scenes.settings

import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.xtream.XtreamPanelServer
import testing.clickRow
import testing.openSettings
import testing.route
import testing.startCleanGraph
import testing.storePlaylist

/** Cloud sync settings (job 45): with no signed-in account, "Sync now" is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class CloudSyncFragmentTest {
    private val panel = XtreamPanelServer()

    @Before
    fun start() {
        startCleanGraph()
        storePlaylist(panel.start(0))
        FirebaseAuth.resetForTest()
    }

    @After
    fun stop() = panel.stop()

    @Test
    fun syncNowRefusesWhenSignedOut() {
        val settings = openSettings()
        settings.clickRow("Cloud sync")
        assertEquals("/cloud_sync", settings.route)

        settings.clickRow("Sync now")
        assertEquals("You must be signed in", ShadowToast.getTextOfLatestToast())
    }
}
