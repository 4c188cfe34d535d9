package com.solsanor.iptv.scenes.create_profile.fragments

import app.frames.StompFrame
import app.nav.NavPath
import app.profile.download.DownloadFragment
import fr.selleren.data.utils.stomp.provider.pairingSocketUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.stomp.StompServer
import stubs.xtream.XtreamPanelServer
import testing.idleUntil
import testing.launchOn
import testing.shown
import testing.startSetupGraph

/** The QR code screen listens on the pairing server under its code, takes the account a phone sends there and goes on to the download step. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class QrCodeFragmentTest {
    private val panel = XtreamPanelServer()
    private val pairing = StompServer()

    @After
    fun stop() {
        pairing.stop()
        panel.stop()
    }

    @Test
    fun anAccountSentFromThePhoneIsTaken() {
        val port = panel.start(0)
        startSetupGraph(port)
        pairingSocketUrl = "ws://127.0.0.1:${pairing.start(0)}/qr"
        val host = launchOn(NavPath.SetupPath)
        val screen = host.shown as QrCodeFragment
        val code = screen.pairingCode
        idleUntil { "/topic/$code" in pairing.subscribed }
        assertTrue(pairing.sent.any { it.first == "/topic/init/$code" && "\"isTvConnected\":true" in it.second })

        // What the phone's page sends once the user has typed the account.
        pairing.send("/topic/init/$code", """{"isTvConnected":true,"isPhoneConnected":true,"data":{"type":"Credentials",
            "properties":{"host":"http://127.0.0.1:$port","username":"alice","password":"secret"}}}""")
        idleUntil { host.shown is DownloadFragment }

        assertEquals(NavPath.SetupDownloadPath(false).pathText.substringBefore('?'), host.navController.currentDestination?.route?.substringBefore('?'))
        assertEquals("alice", screen.viewModel.account?.user?.userName)
        assertEquals("Stub panel", screen.viewModel.dnsName)
        assertEquals("127.0.0.1", screen.viewModel.profileName)
    }

    /** STOMP 1.2 lets a broker end its lines with a carriage return and a line feed; the body keeps no line break of them. */
    @Test
    fun aFrameWithCarriageReturnsKeepsItsBodyAsSent() {
        val frame = StompFrame.parse("MESSAGE\r\ndestination:/topic/init/1\r\n\r\n{\"isTvConnected\":true}\u0000")
        assertEquals("/topic/init/1", frame.destination)
        assertEquals("{\"isTvConnected\":true}", frame.body)
    }
}
