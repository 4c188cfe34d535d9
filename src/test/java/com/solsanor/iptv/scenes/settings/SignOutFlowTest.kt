/*
 * Robolectric test of signing out from the root settings. Before each test, the graph is rebuilt
 * clean, Firebase's test accounts are reset and one is added. The user signs in through
 * AuthResolver, and one playlist from the stub Xtream panel is stored and marked LinkedToAccount
 * for that user. The test confirms the sign-out dialog and checks that no user remains, that the
 * playlist is NotLinked and that the dialog has closed. After each test, Firebase is reset and the
 * panel stopped.
 */
package com.solsanor.iptv.scenes.settings

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.di.AppInjection
import app.media.model.SyncState
import app.vod.resolvers.ServerRepository
import auth.AuthResolver
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.xtream.XtreamPanelServer
import testing.clickRow
import testing.idleUntil
import testing.openSettings
import testing.startCleanGraph
import testing.storePlaylist

/** Signing out: the root settings' sign-out row, once confirmed, signs the account out and unlinks its playlists. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SignOutFlowTest {
    private val panel = XtreamPanelServer()
    private val servers: ServerRepository get() = AppInjection.injection.direct.instance()

    @Before
    fun start() {
        // Runs first, so that everything resolved below comes from the new graph.
        startCleanGraph()
        FirebaseAuth.resetForTest()
        // The returned uid is the one the playlist is linked to.
        val uid = FirebaseAuth.addAccountForTest("ann@example.com", "open-sesame")
        runBlocking {
            AppInjection.injection.direct.instance<AuthResolver>().signIn("ann@example.com", "open-sesame")
            val home = storePlaylist(panel.start(0))
            // Marks the stored playlist as linked to the signed-in user, with the epoch as its
            // instant.
            servers.updateProfile(home.copy(syncData = SyncState.LinkedToAccount(uid, Instant.fromEpochMilliseconds(0))), push = false)
        }
    }

    @After
    fun stop() {
        FirebaseAuth.resetForTest()
        panel.stop()
    }

    @Test
    fun signingOutUnlinksTheAccountsPlaylists() {
        val settings = openSettings()
        settings.clickRow("Sign out")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for both the sign-out and the dialog closing, because either can finish first.
        idleUntil { FirebaseAuth.getInstance().currentUser == null && !ShadowDialog.getLatestDialog().isShowing }

        assertNull(FirebaseAuth.getInstance().currentUser)
        // The playlist stays stored; only its link to the account is removed.
        assertEquals(SyncState.NotLinked, runBlocking { servers.fetchServers() }.single().syncData)
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
    }
}
