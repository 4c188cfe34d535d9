package app.remote.repositories

import app.core.Logger2
import app.di.AppInjection
import app.di.platform.LogcatHttpLogger
import app.media.model.Credentials
import fr.selleren.domain.entities.Server
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.HttpHeaders
import io.ktor.http.headersOf
import io.ktor.serialization.gson.gson
import kotlinx.coroutines.runBlocking
import network.ServerProtocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton
import org.robolectric.RobolectricTestRunner
import xtream.CacheConfig
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AccountDetailsRemoteRepositoryTest {
    private val asked = mutableListOf<String>()

    @Before
    fun graph() {
        AppInjection.injection = DI { bind<Logger2>() with singleton { LogcatHttpLogger() } }
    }

    private fun findDetails(panelAnswer: String) = runBlocking {
        val client = HttpClient(MockEngine { request ->
            asked += request.url.toString()
            respond(panelAnswer, headers = headersOf(HttpHeaders.ContentType, "application/json"))
        }) { install(ContentNegotiation) { gson() } }
        AccountDetailsRemoteRepository(CacheConfig(File("target"), client, client))
            .findDetails(Credentials("alice", "secret"), Server("panel.test", 8080, ServerProtocol.HTTP))
    }

    @Test
    fun readsTheAccountAndServerThePanelAnswers() {
        val account = findDetails(
            """{"user_info":{"auth":1,"username":"alice","password":"secret","status":"Active",
               "exp_date":"1700000000","max_connections":"2","active_cons":"1",
               "allowed_output_formats":["m3u8","ts"]},
               "server_info":{"port":"8080","https_port":"8443","server_protocol":"https",
               "timezone":"Europe/Paris","timestamp_now":"1690000000","time_now":"2023-07-22 06:26:40"}}"""
        )

        assertEquals(listOf("http://panel.test:8080/player_api.php?username=alice&password=secret"), asked)
        with(account.user) {
            assertEquals("alice", userName)
            assertEquals(true, isActive)
            assertEquals(1_700_000_000_000L, expirationDate)
            assertEquals(2, maxConnections)
            assertEquals("m3u8, ts", allowedOutputFormats)
        }
        with(account.server) {
            assertEquals(ServerProtocol.HTTPS, protocol)
            assertEquals(8443, port)
            assertEquals("Europe/Paris", timeZone)
        }
    }

    @Test
    fun fallsBackToTheProtocolsDefaultPort() {
        val account = findDetails(
            """{"user_info":{"auth":1,"username":"alice","password":"secret"},
               "server_info":{"port":"8080","server_protocol":"https"}}"""
        )

        assertEquals(443, account.server.port)
        assertEquals(false, account.user.isActive)
    }

    @Test
    fun refusesAnAccountWithAuthZero() {
        assertThrows(AuthenticationException::class.java) {
            findDetails("""{"user_info":{"auth":0,"username":"alice","password":"secret"}}""")
        }
    }
}
