package app.remote.repositories

import app.di.AppInjection
import app.media.model.Credentials
import fr.selleren.domain.entities.Server
import kotlinx.coroutines.runBlocking
import network.ServerProtocol
import testing.startAppGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import stubs.xtream.XtreamPanelServer

/** The account step of adding a playlist, against the Xtream panel stub. */
@RunWith(RobolectricTestRunner::class)
class AccountDetailsRemoteRepositoryTest {
    private val panel = XtreamPanelServer()
    private var port = 0

    @Before
    fun start() {
        startAppGraph()
        port = panel.start(0)
    }

    @After
    fun stop() = panel.stop()

    private fun findDetails(user: String, password: String) = runBlocking {
        AccountDetailsRemoteRepository(AppInjection.injection.direct.instance())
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
