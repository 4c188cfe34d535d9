package com.solsanor.iptv.scenes.settings

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import app.di.AppInjection
import app.media.model.Credentials
import app.media.model.SyncState
import app.vod.resolvers.ServerRepository
import auth.AuthResolver
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import com.solsanor.iptv.utils.EmailPasswordAuthRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.shadows.ShadowDialog
import settings.SyncPreferences
import stubs.cloudsync.CloudSyncServer
import testing.idleUntil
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

/**
 * Cloud sync settings (job 45): with no signed-in account, "Sync now" is refused; with one, linking a playlist
 * uploads it to the cloud sync backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class CloudSyncFragmentTest {
    @get:Rule val panel = PanelPlaylistRule()
    private val cloud = CloudSyncServer()

    @After
    fun stop() = cloud.stop()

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

    @Test
    fun linkingAPlaylistUploadsIt() {
        AppInjection.injection.direct.instance<SyncPreferences>().backendUrl = "http://127.0.0.1:${cloud.start(0)}/"
        val uid = FirebaseAuth.addAccountForTest("ann@example.com", "pass-word")
        runBlocking { AppInjection.injection.direct.instance<AuthResolver>().authenticate(EmailPasswordAuthRequest(Credentials("ann@example.com", "pass-word"))) }
        val settings = openSettings()
        settings.clickRow("Cloud sync")
        settings.clickRow("Home")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        idleUntil { cloud.user(uid)?.contains("uuid-Home") == true }
        val playlists = JsonParser.parseString(cloud.user(uid)).asJsonObject.getAsJsonArray("playlists")
        assertEquals(listOf("uuid-Home" to "Home"), playlists.map { it.asJsonObject["id"].asString to it.asJsonObject["name"].asString })
        val stored = runBlocking { AppInjection.injection.direct.instance<ServerRepository>().fetchServers().single() }
        assertEquals(uid, (stored.syncData as? SyncState.LinkedToAccount)?.userUid)
    }
}
