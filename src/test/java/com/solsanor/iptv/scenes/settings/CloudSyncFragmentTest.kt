/*
 * Checks cloud sync settings against a local stub backend and test auth accounts, refused without
 * a signed-in account and otherwise run. Each test starts the stub with port 0, points the sync
 * preferences at the port it returns and signs in through the auth resolver before opening
 * settings. One test links the panel's playlist from the page and reads back what the stub stored.
 * Another test seeds the stub with a channel group, runs Sync now, and follows the group into the
 * live TV columns.
 */
package com.solsanor.iptv.scenes.settings

import androidx.appcompat.app.AlertDialog
import android.view.KeyEvent
import app.livetv.header.ChannelItem
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.scenes.live_tv.fragments.LiveTvFragment
import com.solsanor.iptv.scenes.live_tv.navigation.vertical.VerticalNavFragment
import com.studio.jplayflix.R
import fr.selleren.domain.resolvers.ChannelResolver
import kotlinx.datetime.Instant
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import testing.appInstance
import testing.downToCategory
import testing.idleMain
import testing.openLiveTv
import testing.pressInWindow
import testing.pressOnRow
import testing.shown

/**
 * Cloud sync settings: with no signed-in account, "Sync now" is refused; with one, linking a playlist
 * uploads it to the cloud sync backend, and "Sync now" brings the account's channel groups into live TV.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class CloudSyncFragmentTest {
    /**
     * The rule provides the stub panel and its playlist, read as panel.playlist in the sync test.
     */
    @get:Rule val panel = PanelPlaylistRule()
    /**
     * Started only by the tests that need it, with cloud.start(0), which returns the port it took.
     */
    private val cloud = CloudSyncServer()

    @After
    fun stop() = cloud.stop()

    @Before
    fun start() {
        // Drops the test accounts and any signed-in user, so a sign-in from one test cannot carry
        // into the next.
        FirebaseAuth.resetForTest()
    }

    @Test
    fun syncNowRefusesWhenSignedOut() {
        // No account is added here, so the page opens signed out.
        val settings = openSettings()
        settings.clickRow("Cloud sync")
        // Confirms the cloud sync page is open before Sync now is pressed on it.
        assertEquals("/cloud_sync", settings.route)

        settings.clickRow("Sync now")
        assertEquals("You must be signed in", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun linkingAPlaylistUploadsIt() {
        // The backend URL must be set before anything syncs, and ends with a slash as given.
        AppInjection.injection.direct.instance<SyncPreferences>().backendUrl = "http://127.0.0.1:${cloud.start(0)}/"
        // addAccountForTest returns the uid the stub server keys its stored user data by.
        val uid = FirebaseAuth.addAccountForTest("ann@example.com", "pass-word")
        // Signed in before settings open, so the page starts with the account.
        runBlocking { AppInjection.injection.direct.instance<AuthResolver>().authenticate(EmailPasswordAuthRequest(Credentials("ann@example.com", "pass-word"))) }
        val settings = openSettings()
        settings.clickRow("Cloud sync")
        // Tapping the playlist row asks for confirmation; the positive button starts the link.
        settings.clickRow("Home")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The upload is asynchronous, so the stored user JSON is polled until it names the
        // playlist id before it is parsed.
        idleUntil { cloud.user(uid)?.contains("uuid-Home") == true }
        val playlists = JsonParser.parseString(cloud.user(uid)).asJsonObject.getAsJsonArray("playlists")
        // Exactly one playlist must be stored, as an id and name pair.
        assertEquals(listOf("uuid-Home" to "Home"), playlists.map { it.asJsonObject["id"].asString to it.asJsonObject["name"].asString })
        // single() fails if the repository holds no server or several.
        val stored = runBlocking { AppInjection.injection.direct.instance<ServerRepository>().fetchServers().single() }
        // The local playlist must be marked linked to the same uid the server stored it under.
        assertEquals(uid, (stored.syncData as? SyncState.LinkedToAccount)?.userUid)
    }

    @Test
    fun syncNowBringsTheAccountsGroupIntoLiveTv() {
        val port = cloud.start(0)
        AppInjection.injection.direct.instance<SyncPreferences>().backendUrl = "http://127.0.0.1:$port/"
        val uid = FirebaseAuth.addAccountForTest("ann@example.com", "pass-word")
        val home = panel.playlist
        runBlocking {
            // Downloads the panel's playlist and imports it, so channel 103 exists locally before
            // a synced group refers to it.
            appInstance<ChannelResolver>().source.let { it.importFile(it.download(home, home.account), home) }
            // Marks the playlist as linked to the uid with an epoch-zero instant, with push set to
            // false.
            appInstance<ServerRepository>().updateProfile(home.copy(syncData = SyncState.LinkedToAccount(uid, Instant.fromEpochMilliseconds(0))), push = false)
            // Signing in comes last, after the playlist is imported and linked.
            appInstance<AuthResolver>().authenticate(EmailPasswordAuthRequest(Credentials("ann@example.com", "pass-word")))
        }
        val settings = openSettings()
        // Another device of the account stores the group "Evening" holding Sport One (103).
        val token = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result!!.token
        // The body names the installed playlist id and one group whose single item points at
        // channel 103 of that playlist.
        val group = """{"installedPlaylists":["uuid-Home"],"items":[{"id":"g1","name":"Evening","type":"Channel","creationDate":"2026-12-15T00:00:00Z",""" +
            """"lastModificationDate":"2026-12-15T00:00:00Z","isDeleted":false,"items":[{"id":103,"playlist":"uuid-Home","date":"2026-12-15T00:00:00Z","isRemoved":false}]}]}"""
        // The PUT carries the signed-in user's ID token as a bearer header; execute runs it
        // synchronously and close releases the response, so the group is on the server before Sync
        // now.
        OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:$port/v1/user/groups").header("Authorization", "Bearer $token")
            .put(group.toRequestBody("application/json".toMediaType())).build()).execute().close()
        settings.pressOnRow("Cloud sync")
        settings.pressOnRow("Sync now")
        // Sync now works in the background, so the resolver is polled until at least one group has
        // arrived.
        idleUntil { runBlocking { appInstance<ChannelResolver>().getGroups() }.isNotEmpty() }

        // Live TV's channel columns list the group, and its channel beside it.
        val activity = settings.requireActivity() as LegacyActivity
        val live = activity.openLiveTv("News One").let { idleMain(); it.shown as LiveTvFragment }
        // Back closes the banner the start shows, and Left opens the channel columns.
        listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_LEFT).forEach { activity.pressInWindow(it) }
        val nav = live.childFragmentManager.findFragmentById(R.id.navigationContainer) as VerticalNavFragment
        // downToCategory returns the category it stopped on, so this checks that the synced group
        // was reached.
        assertEquals("Evening", activity.downToCategory(nav, "Evening"))
        // The channels column fills after the category is chosen, so it is awaited before reading.
        idleUntil { nav.channelsAdapter.size() == 1 }
        assertEquals("Sport One", (nav.channelsAdapter.get(0) as ChannelItem).channel.name)
    }
}
