/*
 * Robolectric tests of the root settings page: its rows and title, the route each row path opens
 * and returns from, the DNS-over-HTTPS choice and the display-mode picker. Each test opens
 * settings with openSettings and moves by row text or remote keys. It asserts on the route
 * pattern, then checks the effect through the DI graph or AppPreferences. The DNS test points the
 * global dohEndpoint at a local stub and resets it in finally, so later tests never inherit it.
 */
package com.solsanor.iptv.scenes.settings

import android.view.KeyEvent
import android.view.Display
import app.core.AppPreferences
import app.core.Framerate
import app.di.AppInjection
import fr.selleren.data.injection.dohEndpoint
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.kodein.di.direct
import org.kodein.di.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDisplayManager
import stubs.doh.DohServer
import org.junit.Rule
import testing.PanelPlaylistRule
import testing.appInstance
import testing.clickRow
import testing.idleClockUntil
import testing.idleUntil
import testing.pressBack
import testing.pressInWindow
import testing.pressOnRow
import testing.openSettings
import testing.route
import testing.rowTexts

/** The settings root page, its display mode and its network options. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class RootSettingsFragmentTest {
    @get:Rule val panel = PanelPlaylistRule()

    @Test
    fun listsThePlaylistAndOpensItsPage() {
        val settings = openSettings()
        assertEquals("/", settings.route)
        // containsAll allows other rows; these five must be among them.
        assertTrue(settings.rowTexts().containsAll(listOf("Home", "NexTV+", "Cloud sync", "Live tv interface", "History")))
        // The page's title shows in the dialog's title line.
        val title = (settings.parentFragment as SettingsFragment).binding!!.titleView
        // The title is set after the page opens, so the test waits for text before comparing.
        idleUntil { title.text.isNotEmpty() }
        assertEquals("Settings", title.text.toString())

        settings.clickRow("Home")
        // The playlist's row opens its page, whose route carries the uuid placeholder.
        assertEquals("/playlist?uuid={uuid}", settings.route)
    }

    @Test
    fun everySettingsPageOpensFromTheRoot() {
        val settings = openSettings()
        // Each path is the rows clicked from the root, then the page it opens.
        listOf(
            listOf("NexTV+") to "/offers", listOf("Cloud sync") to "/cloud_sync",
            listOf("Live TV", "Auto framerate (AFR)") to "/afr?live={live}", listOf("VOD", "Auto framerate (AFR)") to "/afr?live={live}",
            listOf("Startup screen") to "/multi_choice?request_id={request_id}", listOf("Live tv interface") to "/live_interface",
            listOf("Vod interface") to "/vod_interface", listOf("Home interface") to "/home_interface", listOf("History") to "/history",
            listOf("Home", "Information") to "/playlist/{uuid}/info", listOf("Home", "Live TV") to "/playlist/{id}/categories/{type}/",
            listOf("Home", "Filter channels", "Sport") to "/playlist/{id}/channels/{categoryId}",
        ).forEach { (rows, page) ->
            rows.forEach { settings.clickRow(it) }
            // The row list is the failure message, so a failing path names itself.
            assertEquals(rows.toString(), page, settings.route)
            // One Back press per clicked row, but none once the root is reached, and each press
            // waits until the route changes. For example, three rows such as Home, Filter
            // channels, Sport allow up to three presses.
            repeat(rows.size) { settings.route.takeIf { it != "/" }?.let { at -> settings.pressBack(); idleClockUntil(10) { settings.route != at } } }
            // Each path must end back at the root so that the next path's first click happens
            // there.
            assertEquals(rows.toString(), "/", settings.route)
        }
    }

    @Test
    fun theChosenDnsProviderResolvesTheAppsHosts() {
        val doh = DohServer()
        // start(0) makes the stub pick a free port and returns it; the app's DoH endpoint is
        // pointed at it.
        dohEndpoint = "http://127.0.0.1:${doh.start(0)}/dns-query".toHttpUrl()
        try {
            val settings = openSettings()
            settings.clickRow("DNS over HTTPS")
            // Picking a provider row saves the choice for the app's HTTP client.
            settings.clickRow("Cloudflare")
            settings.pressBack()
            assertEquals("/", settings.route)

            // The client's DNS comes from the DI graph, so the lookup goes through the chosen DoH
            // resolver, which the endpoint override sends to the stub.
            val addresses = AppInjection.injection.direct.instance<OkHttpClient>().dns.lookup("panel.example")
            assertEquals(listOf("127.0.0.1"), addresses.map { it.hostAddress })
            // The stub records each name it was asked for, which shows that the lookup went
            // through it and not the system resolver.
            assertTrue("panel.example" in doh.asked)
        } finally {
            // Cleared in finally, so a failed assertion still leaves the global endpoint reset and
            // the stub stopped.
            dohEndpoint = null
            doh.stop()
        }
    }

    @Test
    fun theDisplayModeChosenByTheRemoteIsStoredForThePlayer() {
        // The TV's display offers two modes (Robolectric's offers none).
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, Display.Mode(1, 1920, 1080, 50f), Display.Mode(2, 3840, 2160, 23.976f))
        val settings = openSettings()
        // Built with the same %.4f format as the row text, so 23.976 reads "23.9760" under a
        // dot-decimal locale and the row is found.
        val label = "3840x2160 @ ${"%.4f".format(23.976f)} Hz"
        // pressOnRow moves focus and presses with the remote instead of a direct click.
        settings.pressOnRow("Display mode")
        assertEquals("/multi_choice?request_id={request_id}", settings.route)
        settings.pressOnRow(label)
        // Back is sent as a key to the window, as the remote would send it.
        settings.pressInWindow(KeyEvent.KEYCODE_BACK)
        assertEquals("/", settings.route)
        // What DisplayModeHelper reads as the saved mode.
        assertEquals(Framerate(23.976f, 2, 3840, 2160), appInstance<AppPreferences>().frameRate)
    }
}
