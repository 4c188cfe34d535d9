package app.remote.repositories

import app.core.Logger2
import app.di.AppInjection
import app.di.platform.LogcatHttpLogger
import app.media.model.Credentials
import fr.selleren.domain.entities.Server
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.gson.gson
import kotlinx.coroutines.runBlocking
import network.ServerProtocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton
import org.robolectric.RobolectricTestRunner
import stubs.xtream.XtreamPanelServer
import xtream.CacheConfig
import java.io.File

/** The account step of adding a playlist, against the Xtream panel stub. */
@RunWith(RobolectricTestRunner::class)
class AccountDetailsRemoteRepositoryTest {
    private val panel = XtreamPanelServer()
    private var port = 0

    @Before
    fun start() {
        AppInjection.injection = DI { bind<Logger2>() with singleton { LogcatHttpLogger() } }
        port = panel.start(0)
    }

    @After
    fun stop() = panel.stop()

    private fun findDetails(user: String, password: String) = runBlocking {
        val client = HttpClient(OkHttp) { install(ContentNegotiation) { gson() } }
        AccountDetailsRemoteRepository(CacheConfig(File("target"), client, client))
            .findDetails(Credentials(user, password), Server("127.0.0.1", port, ServerProtocol.HTTP))
    }

    @Test
    fun readsTheAccountAndServerThePanelAnswers() {
        val account = findDetails("alice", "secret")

        assertEquals(listOf("/player_api.php?username=alice&password=secret"), panel.requests)
        with(account.user) {
            assertEquals("alice", userName)
            assertEquals(true, isActive)
            assertEquals(2, maxConnections)
            assertEquals("m3u8, ts", allowedOutputFormats)
            assert(expirationDate > System.currentTimeMillis())
        }
        with(account.server) {
            assertEquals(ServerProtocol.HTTP, protocol)
            assertEquals(port, this.port)
            assertEquals("UTC", timeZone)
        }
    }

    @Test
    fun refusesAWrongPassword() {
        assertThrows(AuthenticationException::class.java) { findDetails("alice", "wrong") }
    }
}
