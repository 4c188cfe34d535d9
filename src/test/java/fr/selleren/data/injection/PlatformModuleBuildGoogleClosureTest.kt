/*
 * Points the app's DoH endpoint at a local stub resolver, picks a provider in the preferences,
 * then fetches a panel URL whose made-up host only the stub can answer for. A 200 answer holding
 * user_info, with the host's name in the stub's asked list, shows the graph's OkHttpClient
 * resolved it through DoH.
 */
package fr.selleren.data.injection

import app.core.AppPreferences
import app.core.PreferenceKey
import app.di.AppInjection
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import stubs.doh.DohServer
import stubs.xtream.XtreamPanelServer
import testing.startAppGraph

/** DNS over HTTPS: with a DoH provider chosen, the app's HTTP client resolves the panel's host through it. */
@RunWith(RobolectricTestRunner::class)
class PlatformModuleBuildGoogleClosureTest {
    private val doh = DohServer()
    private val panel = XtreamPanelServer()

    @After
    fun stop() {
        // Cleared so later tests don't resolve through this test's stub.
        dohEndpoint = null
        doh.stop()
        panel.stop()
    }

    @Test
    fun thePanelHostResolvesThroughTheChosenProvider() {
        startAppGraph()
        dohEndpoint = "http://127.0.0.1:${doh.start(0)}/dns-query".toHttpUrl()
        val port = panel.start(0)
        // Set after the graph starts and before the client is taken from it.
        AppInjection.injection.direct.instance<AppPreferences>().preferences.setValue(PreferenceKey.currentDns, "Cloudflare")

        val client: OkHttpClient = AppInjection.injection.direct.instance()
        // "panel.example" resolves only if the stub answers for it.
        val answer = client.newCall(Request.Builder().url("http://panel.example:$port/player_api.php?username=alice&password=secret").build())
            .execute().use { it.code to it.body!!.string() }

        assertEquals(200, answer.first)
        assertTrue(answer.second.contains("user_info"))
        assertTrue("panel.example" in doh.asked)
    }
}
