package testing

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import app.di.AppInjection
import app.di.platform.PLATFORM_MODULE_TAG as platformModule
import com.solsanor.iptv.utils.BillingModuleHolder.billingModule
import di.appModule
import org.kodein.di.DI
import org.kodein.di.bindInstance
import org.robolectric.Robolectric
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.RuntimeEnvironment
import stubs.keystore.AndroidKeyStoreStandIn

/**
 * Builds the program's Kodein graph as the tests run it: the app's, the platform's and the billing modules over
 * the Robolectric application (the Context androidXModule gives the app), with the keystore
 * stand-in installed for the encrypted preferences, and the process started as Android starts it ([startProcess]).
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
    startProcess()
}

/**
 * The host's part when the application's process starts: Android creates the providers the manifest declares, among
 * them androidx.startup's InitializationProvider, which runs the initializers named under it (lifecycle-process's,
 * which starts ProcessLifecycleOwner following the activities); Robolectric creates none. What a new process starts
 * without goes first, since a test may start the program again in the same JVM: start-up's record of what it ran, and
 * the process lifecycle's counts of the activities left started.
 */
fun startProcess() {
    AppInitializer::class.java.getDeclaredMethod("setDelegate", AppInitializer::class.java).apply { isAccessible = true }.invoke(null, null)
    mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true).forEach { (name, value) ->
        ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(ProcessLifecycleOwner.get(), value)
    }
    Robolectric.setupContentProvider(InitializationProvider::class.java)
}

/**
 * A new process for each test's application: the tests share one JVM, so before Robolectric creates the application
 * this drops the process lifecycle's state and observers that an earlier test's application left (its RESUMED block
 * would run again beside the new one's). Robolectric runs it as a plugin (named in META-INF/services).
 */
class NewProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val registry = ProcessLifecycleOwner.get().lifecycle
        LifecycleRegistry::class.java.getDeclaredField("state").apply { isAccessible = true }.set(registry, Lifecycle.State.INITIALIZED)
        LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
            .let { it.set(registry, it.type.getDeclaredConstructor().newInstance()) }
    }
}
