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
    AppInjection.injection = DI {
        bindInstance<Context> { RuntimeEnvironment.getApplication() }
        import(appModule)
        import(platformModule)
        import(billingModule)
    }
}
