package di

import android.content.Context
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import services.SyncService
import settings.SyncPreferences

/** The cloud sync client's settings, the backend API it calls through the app's HTTP client, and the device-code Google sign-in. */
val syncModule = DI.Module("SyncModule") {
    bind<SyncPreferences>() with singleton { SyncPreferences(instance<Context>()) }
    bind<SyncService>() with singleton { SyncService(instance(), instance()) }
    // Google sign-in without Play services (the device code dialog), on the host the settings name.
    bind<auth.AuthRepository>() with provider {
        auth.AuthRepository(instance(), instance(), instance(), instance<SyncPreferences>().googleAuthUrl ?: auth.AuthRepository.GOOGLE_OAUTH_HOST)
    }
}
