package com.solsanor.iptv

import android.content.Context
import android.os.Looper
import app.di.AppInjection
import app.di.platform.PLATFORM_MODULE_TAG as platformModule
import app.nav.NavPath
import com.solsanor.iptv.scenes.tabs.HomeFragment
import di.appModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bindInstance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.keystore.AndroidKeyStoreStandIn

/** The program's start (job 1): the launcher activity runs the splash and lands on home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LegacyActivityTest {
    @Test
    fun startsOnHome() {
        AndroidKeyStoreStandIn.install()
        AppInjection.injection = DI {
            bindInstance<Context> { RuntimeEnvironment.getApplication() }
            import(appModule)
            import(platformModule)
        }
        val activity = Robolectric.buildActivity(LegacyActivity::class.java).setup().get()
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }

        val host = activity.getNavHost()
        assertEquals(NavPath.HomePath.pathText, host.navController.currentDestination?.route)
        assertEquals(HomeFragment::class.java, host.childFragmentManager.primaryNavigationFragment?.javaClass)
    }
}
