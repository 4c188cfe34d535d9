package com.solsanor.iptv.scenes.settings

import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.junit.Rule
import testing.PanelPlaylistRule
import testing.clickRow
import testing.openSettings
import testing.route

/** Cloud sync settings (job 45): with no signed-in account, "Sync now" is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class CloudSyncFragmentTest {
    @get:Rule val panel = PanelPlaylistRule()

    @Before
    fun start() {
        FirebaseAuth.resetForTest()
    }

    @Test
    fun syncNowRefusesWhenSignedOut() {
        val settings = openSettings()
        settings.clickRow("Cloud sync")
        assertEquals("/cloud_sync", settings.route)

        settings.clickRow("Sync now")
        assertEquals("You must be signed in", ShadowToast.getTextOfLatestToast())
    }
}
