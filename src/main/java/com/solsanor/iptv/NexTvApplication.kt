package com.solsanor.iptv

import android.app.Application
import androidx.compose.ui.unit.Density
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.Configuration
import coil.Coil
import com.solsanor.iptv.utils.BillingModuleHolder.billingModule
import com.revenuecat.purchases.Purchases
import app.core.AppPreferences
import app.core.Logger2 as Logger
import di.appModule
import di.initInjection
import di.inject
import app.image.mappers.ImageInfoMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.kodein.di.android.x.androidXModule
import org.kodein.di.bind
import org.kodein.di.singleton
import app.di.platform.PLATFORM_MODULE_TAG as platformModule
import app.premium.PremiumService
import app.vod.resolvers.ServerRepository
import app.ui.AppScope
import app.ui.InitialDataStateHolder
import app.ui.LoadingStateSource
import app.navigation.support.AppUtils

class NexTvApplication : Application(), Configuration.Provider {
    val statusFlow = MutableStateFlow<java.util.UUID?>(null)
    val selectionFlow = MutableStateFlow<Any?>(null)
    /** A new id after each cloud sync pushed on the sync topic (SyncEventHandler). */
    val syncId = MutableStateFlow<java.util.UUID?>(null)

    override fun onCreate() {
        super.onCreate()
        // This must be set before anything reads density, since a lateinit read before assignment
        // throws.
        density = Density(this)
        val imageLoaderBuilder =
            Coil.imageLoader(this).newBuilder()
        imageLoaderBuilder
            .allowHardware(true)
        imageLoaderBuilder.components {
            add(ImageInfoMapper())
        }
        val generatedImageLoader =
            imageLoaderBuilder.build()
        // Installed globally here so later Coil requests use the loader with the added component.
        Coil.setImageLoader(generatedImageLoader)

        // Dependency graph shared by the whole app
        initInjection {
            import(androidXModule(this@NexTvApplication))
            import(appModule)
            import(platformModule)
            import(billingModule)
        }
        Purchases.debugLogsEnabled = false
        // This is declared after initInjection so the graph already holds the binding.
        val resolver: PremiumService by inject()
        AppUtils.getInstance().start()
        AppScope.launch(Dispatchers.Main) {
            try {
                resolver.refresh()
            } catch (e: Throwable) {
                Logger.warn(message = "A try catch failed ", throwable = e)
            }
        }

        // Follows the signed-in cloud account: its sync topic and a sync at once and on every push.
        AppScope.launch(Dispatchers.IO) { AuthSyncStarter(this@NexTvApplication).start() }

        AppScope.launch {
            // Both child coroutines are cancelled when the process leaves RESUMED and restarted on
            // each return, so the profile is reloaded and re-collected after every resume.
            ProcessLifecycleOwner.get().repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch { loadSelectedProfile() }
                launch { collectSelectedProfile() }
            }
        }
    }

    /**
     * Load the profile that was previously saved, or the first one when it is gone.
     */
    private suspend fun loadSelectedProfile() {
        val helper: AppPreferences by inject()
        val lastProfileId =
            helper.lastProfileId

        val getProfiles: ServerRepository by inject()
        val profiles =
            getProfiles.loadProfiles()
        // When no profile has the saved ID, or none was saved, the first profile is selected.
        val matched =
            profiles.firstOrNull { it.id == lastProfileId } ?: profiles.firstOrNull()
        val utils: InitialDataStateHolder by inject()
        utils.selectedProfile.value = matched
    }

    /**
     * Collects the selected profile and saves its ID.
     */
    private suspend fun collectSelectedProfile() {
        val helper: AppPreferences by inject()
        val utils: InitialDataStateHolder by inject()
        // A StateFlow replays its current value, so the saved ID is written on start as well as on
        // every change; a null selection stores a null ID.
        utils.selectedProfile.collectLatest { matchedProfile ->
            helper.lastProfileId = matchedProfile?.id
        }
    }

    /** WorkManager starts on first use with the default configuration (the manifest starts no WorkManager initializer). */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        lateinit var density: Density
    }
}
