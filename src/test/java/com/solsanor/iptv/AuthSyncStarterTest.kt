/*
 * Checks cloud sync end to end with three local stubs: an Xtream panel, a sync backend and a STOMP
 * topic server. Before each test the injection graph is rebuilt and pointed at the backend and
 * topic URLs. The test links a stored playlist to a test account, signs in, and waits until the
 * application has subscribed to the account's sync topic and the backend knows the user. It then
 * writes a favourite to the backend as another device would, sends an empty push on the topic, and
 * waits for the favourite to reach the local database.
 */
package com.solsanor.iptv

import app.di.AppInjection
import app.media.model.SyncState
import app.realm.RealmDatabase
import app.vod.resolvers.ServerRepository
import auth.AuthResolver
import com.google.firebase.auth.FirebaseAuth
import fr.selleren.data.realm.entities.RealmChannelUserData
import fr.selleren.domain.utils.resolveId
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import settings.SyncPreferences
import stubs.cloudsync.CloudSyncServer
import stubs.stomp.StompServer
import stubs.xtream.XtreamPanelServer
import testing.idleUntil
import testing.startCleanGraph
import testing.storePlaylist

/**
 * Cloud sync on sign-in and on push: the application follows the signed-in account, listens to its sync
 * topic, and a message there pulls what another device stored on the backend into the local database.
 */
@RunWith(RobolectricTestRunner::class)
class AuthSyncStarterTest {
    private val panel = XtreamPanelServer()
    private val cloud = CloudSyncServer()
    private val topics = StompServer()
    /**
     * Started at construction so the port is known when start() writes the backend URL.
     */
    private val cloudPort = cloud.start(0)

    @Before
    fun start() {
        // The graph is rebuilt first so the preferences written next belong to the instance the
        // sync code uses.
        startCleanGraph()
        val preferences = AppInjection.injection.direct.instance<SyncPreferences>()
        preferences.backendUrl = "http://127.0.0.1:$cloudPort/"
        preferences.topicUrl = "ws://127.0.0.1:${topics.start(0)}/ws"
    }

    @After
    fun stop() {
        // Clears the test accounts and the signed-in user so the next test starts without them.
        FirebaseAuth.resetForTest()
        panel.stop()
        cloud.stop()
        topics.stop()
    }

    @Test
    fun aMessageOnTheSyncTopicPullsTheAccountsChanges() {
        val uid = FirebaseAuth.addAccountForTest("ann@example.com", "open-sesame")
        // The playlist's uuid names it in the items the backend returns.
        val home = storePlaylist(panel.start(0))
        runBlocking {
            // The playlist is linked to the account's uid before sign-in.
            AppInjection.injection.direct.instance<ServerRepository>()
                .updateProfile(home.copy(syncData = SyncState.LinkedToAccount(uid, Instant.fromEpochMilliseconds(0))), push = false)
            AppInjection.injection.direct.instance<AuthResolver>().signIn("ann@example.com", "open-sesame")
        }
        // The topic path starts with the uid, and only the prefix is matched.
        val topic = { topics.subscribed.firstOrNull { it.startsWith("/topic/onSync/$uid/") } }
        // Both are awaited so the push below is neither lost nor answered before the backend knows
        // the user.
        idleUntil { topic() != null && cloud.user(uid) != null }

        // Another device of the account marks channel 7 of the playlist as a favourite, then the backend pushes.
        val token = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result!!.token
        // The item names channel 7 of this playlist by its uuid.
        val favourite = """{"installedPlaylists":["${home.uuid}"],"items":[{"playlist":"${home.uuid}","isFavorite":true,""" +
            """"date":"2026-12-15T00:00:00Z","type":"Channel","contentId":7}]}"""
        // The favourite is written straight to the backend with the signed-in user's token, as
        // another device of the account would.
        OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:$cloudPort/v1/user/favorites").header("Authorization", "Bearer $token")
                .put(favourite.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        // The message body is empty; the push only triggers the pull.
        topics.send(topic()!!, "{}")

        val realm = AppInjection.injection.direct.instance<RealmDatabase>().mainDatabase
        // Channel 7 is resolved against the playlist before the lookup.
        val stored = { realm.where(RealmChannelUserData::class.java).equalTo("channel_id", 7L.resolveId(home)).findFirst() }
        // Polled, because the pull runs asynchronously after the push.
        idleUntil { stored()?.favoriteData != null }
        assertEquals(true, stored()?.favoriteData?.isFavorite)
    }
}
