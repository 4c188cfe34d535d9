package testing

import android.content.Context
import app.di.AppInjection
import app.di.platform.PLATFORM_MODULE_TAG as platformModule
import com.solsanor.iptv.utils.BillingModuleHolder.billingModule
import di.appModule
import org.kodein.di.DI
import org.kodein.di.bindInstance
import org.robolectric.RuntimeEnvironment
import stubs.keystore.AndroidKeyStoreStandIn

/**
 * Builds the program's Kodein graph as the tests run it: the app's, the platform's and the billing modules over
 * the Robolectric application (the Context androidXModule gives the app), with the keystore
 * stand-in installed for the encrypted preferences.
 */
fun startAppGraph() {
    AndroidKeyStoreStandIn.install()
    // As on a device, the application's process is named after its package (Robolectric leaves the name unset, and
    // WorkManager starts no work outside the application's own process).
    RuntimeEnvironment.getApplication().applicationInfo.let { it.processName = it.packageName }
    AppInjection.injection = DI {
        bindInstance<Context> { RuntimeEnvironment.getApplication() }
        import(appModule)
        import(platformModule)
        import(billingModule)
    }
}
