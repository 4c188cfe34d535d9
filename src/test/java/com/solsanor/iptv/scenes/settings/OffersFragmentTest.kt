/*
 * Runs a signed-in user through the offers page, where store products appear, one purchase attempt
 * fails, and a restore follows. Every test starts from a clean dependency graph with the purchases
 * stub and test auth reset, then signs an account in, and both stubs are reset again afterwards.
 * The user's state is judged by the entitlements the premium service reports.
 */
package com.solsanor.iptv.scenes.settings

import app.di.AppInjection
import auth.AuthResolver
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.Purchases
import com.solsanor.iptv.utils.premium.PremiumResolverAdapter
import app.premium.PremiumService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.clickRow
import testing.idleUntil
import testing.openSettings
import testing.page
import testing.pressBack
import testing.route
import testing.rowTexts
import testing.startCleanGraph

/** Premium offers: the offers page lists the store's products; buying one fails as billing is unavailable, and after that and a restore the user stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class OffersFragmentTest {
    @Before
    fun start() {
        // A clean graph comes first, so the resets and sign-in below act on fresh instances.
        startCleanGraph()
        Purchases.resetForTest()
        FirebaseAuth.resetForTest()
        FirebaseAuth.addAccountForTest("ann@example.com", "open-sesame")
        // Signs in through the app's auth resolver, so settings open with a signed-in user.
        runBlocking { AppInjection.injection.direct.instance<AuthResolver>().signIn("ann@example.com", "open-sesame") }
    }

    @After
    fun stop() {
        FirebaseAuth.resetForTest()
        Purchases.resetForTest()
    }

    @Test
    fun buyingOrRestoringLeavesTheUserUnpaid() {
        val settings = openSettings()
        settings.clickRow("NexTV+")
        assertEquals("/offers", settings.route)
        // Products load asynchronously; the page's rows are awaited before reading.
        idleUntil { settings.rowTexts().isNotEmpty() }
        // The rows alternate a product's name and its price.
        assertEquals(listOf("NexTV+ Lifetime", "29,99 €", "NexTV+ 1 year", "9,99 €"), settings.rowTexts())

        settings.clickRow("NexTV+ 1 year")
        // The failed purchase is reported only by a toast, so any toast is awaited.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Billing is not available on this device", ShadowToast.getTextOfLatestToast())
        // A failed purchase leaves the user on the offers page.
        assertEquals("/offers", settings.route)

        settings.pressBack()
        settings.clickRow("Restore purchases")
        val root = settings.page as RootSettingsFragment
        // The root page's restoring flag clears when the restore ends, so entitlements are read
        // only after it.
        idleUntil { !root.restoring.value }
        val premium = AppInjection.injection.direct.instance<PremiumService>() as PremiumResolverAdapter
        // An empty entitlement list means neither the failed purchase nor the restore granted
        // anything.
        assertEquals(emptyList<Any>(), runBlocking { premium.getEntitlements() })
    }
}
